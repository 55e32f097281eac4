// Stands in for effect.anim.config.EffectAnimConfig, the room effects' animation timings (a constant holder found in no
// served package): how long the dating seat-to-seat line plays before the dating animation.
package effect.anim.config

object EffectAnimConfig {
    /** Milliseconds the line between two dating seats plays. */
    const val MIC_PATH_DURATION = 1000L
}
