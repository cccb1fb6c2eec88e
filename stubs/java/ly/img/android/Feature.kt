/* Stand-in for the host editor's licence features. */
package ly.img.android

enum class Feature { AUDIO }
