/*
 * Stand-in for the host editor: the listening objects of one accessor class. The state handler makes one
 * per accessor class and hands it the names of the events fired so far (initStates).
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.pesdk.backend.model.EventSetInterface;

public abstract class $EventSet implements EventSetInterface {
    protected Set<String> initStates = Collections.emptySet();
    StateHandler stateHandler;
    private final ArrayList<Object> objects = new ArrayList<>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public synchronized void add(Object object) {
        lock.writeLock().lock();
        try {
            objects.add(object);
        } finally {
            lock.writeLock().unlock();
        }
    }

    synchronized void remove(Object object) {
        lock.writeLock().lock();
        try {
            objects.remove(object);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public boolean readLock() {
        try {
            return lock.readLock().tryLock(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    @Override
    public Object get(int index) {
        return index < objects.size() ? objects.get(index) : null;
    }

    @Override
    public void readUnlock() {
        lock.readLock().unlock();
    }

    public <T extends StateObservable> T getStateModel(Class<T> type) {
        return stateHandler.getStateModel(type);
    }

    public abstract String[] getSynchronyEventNames();

    public abstract String[] getMainThreadEventNames();

    public abstract String[] getWorkerThreadEventNames();
}
