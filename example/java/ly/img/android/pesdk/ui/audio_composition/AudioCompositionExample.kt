package ly.img.android.pesdk.ui.audio_composition

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import kotlin.math.sin
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Does the editor's part, under Robolectric: an Activity with a tool container, the StateHandler for it,
 * tracks configured as an app would, then opens the audio tool and prints what the screen shows.
 * Run with `mvn -B test -Dtest=AudioCompositionExample`.
 */
@RunWith(RobolectricTestRunner::class)
class AudioCompositionExample {
    @Test
    fun start() {
        val stateHandler = startEditor()
        val dir = File(System.getProperty("java.io.tmpdir"), "audio_composition_example").apply { mkdirs() }
        stateHandler[AssetConfig::class].addAsset(
            AudioTrackAsset("calm", AudioSource.create(writeWav(File(dir, "calm.wav"), 65.0 to 0.2)), "Calm Waves", "Harbour Trio"),
            AudioTrackAsset("city", AudioSource.create(writeWav(File(dir, "city_lights.wav"), 12.0 to 0.6))),
            AudioTrackAsset("drums", AudioSource.create(writeWav(File(dir, "drums.wav"), 8.0 to 0.9)), "Drum Loop", "Studio")
        )
        stateHandler[UiConfigAudio::class].setAudioTrackLists(
            AudioTrackCategoryItem("ambient", "Ambient", AudioTrackItem("calm"), AudioTrackItem("city")),
            AudioTrackCategoryItem("beats", "Beats", AudioTrackItem("drums"))
        )
        stateHandler[VideoState::class].durationInNano = TimeUnit.SECONDS.toNanos(5)
        val menu = stateHandler[UiStateMenu::class]
        menu.openTool(AudioOverlayOptionsToolPanel.TOOL_ID)
        val gallery = menu.container.getChildAt(1)
        idleMainLooper { rowTexts(gallery, R.id.songList, R.id.duration).all { it.isNotEmpty() } }

        println("Current tool: ${menu.currentTool?.javaClass?.simpleName}")
        println("Options panel under it, content shown: ${menu.container.getChildAt(0).visibility == View.VISIBLE}")
        println("Categories: ${rowTexts(gallery, R.id.optionList, R.id.label)}")
        val titles = rowTexts(gallery, R.id.songList, R.id.label)
        val artists = rowTexts(gallery, R.id.songList, R.id.artist)
        val durations = rowTexts(gallery, R.id.songList, R.id.duration)
        titles.indices.forEach { println("Track: ${titles[it]} | ${artists[it]} | ${durations[it]}") }
    }
}

/** Makes the editor's screen: an Activity, its tool container and the StateHandler that joins them. */
fun startEditor(): StateHandler {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val container = FrameLayout(activity)
    activity.setContentView(container)
    return StateHandler(activity).also { it[UiStateMenu::class].container = container }
}

/** Runs the main looper, while worker threads work too, until the condition holds or two seconds pass. */
fun idleMainLooper(condition: () -> Boolean = { false }) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
}

/** The texts of one view in each row shown by a list. */
fun rowTexts(panel: View, listId: Int, textId: Int): List<String> {
    val list = panel.findViewById<RecyclerView>(listId)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
}

/** Writes a mono 8 kHz WAV of a 440 Hz tone in parts of (seconds, loudness from 0 to 1). */
fun writeWav(file: File, vararg parts: Pair<Double, Double>): File {
    val rate = 8000f
    val samples = parts.flatMap { (seconds, loudness) -> List((seconds * rate).toInt()) { loudness } }
    val bytes = ByteArray(samples.size * 2)
    samples.forEachIndexed { index, loudness ->
        val value = (sin(index * 440 * 2 * Math.PI / rate) * loudness * Short.MAX_VALUE).toInt()
        bytes[index * 2] = value.toByte()
        bytes[index * 2 + 1] = (value shr 8).toByte()
    }
    val format = AudioFormat(rate, 16, 1, true, false)
    AudioSystem.write(AudioInputStream(ByteArrayInputStream(bytes), format, samples.size.toLong()), AudioFileFormat.Type.WAVE, file)
    return file
}
