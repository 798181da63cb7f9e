/*
 * Wraps a BubbleSeekBar with left and right captions and binds it to one of three stored settings,
 * chosen by which init method the caller runs. Each init method reads the saved value, sets the
 * captions, converters and a progress listener, and keeps the given callback in mCallback. Line
 * spacing and text size are written to SettingsStore on every progress change and report
 * onLayoutChanged. Background alpha is written only when the finger lifts and reports
 * onAlphaChanged. Calling a second init method replaces the listener and callback set by the
 * first.
 */
package com.valreto.easynote.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valreto.easynote.R
import com.valreto.easynote.bubble.BubbleSeekBar
import com.valreto.easynote.bubble.BubbleTextConverter
import com.torraren.core.utils.ResourceUtils
import com.torraren.core.utils.SettingsStore
import kotlinx.android.synthetic.main.my_seek_bar.*

class MySeekBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    // Shared by all three listeners and replaced on each init call; it is null until one is made,
    // so the listeners call it with ?.
    private var mCallback: UpdateCallback? = null

    interface UpdateCallback {
        fun onAlphaChanged()
        fun onLayoutChanged()
    }

    // Each value is read from SettingsStore once, on first access, and values saved later do not
    // refresh it. Defaults: alpha 0, text size and line spacing 50.
    private val alpha: Int by lazy { SettingsStore.settings["alpha", 0] }
    private val textSize: Int by lazy { SettingsStore.settings["textSize", 50] }
    private val lineSpacing: Int by lazy { SettingsStore.settings["lineSpacing", 50] }

    init {
        orientation = HORIZONTAL
        // Inflating must come before any synthetic view reference such as bubbleSeekBar is used,
        // or those lookups would fail.
        inflate(context, R.layout.my_seek_bar, this)
        bubbleSeekBar.setThumb(R.mipmap.seek_thumb)
    }

    fun initBgGap(callback: UpdateCallback) {
        mCallback = callback
        leftText.text = ResourceUtils.getString(R.string.small)
        rightText.text = ResourceUtils.getString(R.string.large)
        // The default of 50 is the middle step, which LineSpacingDpConverter labels with a word
        // rather than a size.
        bubbleSeekBar.setProgress(lineSpacing.toFloat())
        // The dp converter goes to setTextConverter and the value converter to
        // setBubbleTextConverter, so the two places show different labels for the same progress.
        bubbleSeekBar.setTextConverter(LineSpacingDpConverter)
        bubbleSeekBar.setBubbleTextConverter(LineSpacingValueConverter)
        bubbleSeekBar.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Saved on every progress report, not only on release, so the layout refreshes
                // while the thumb moves.
                SettingsStore.settings.putInt("lineSpacing", progress)
                mCallback?.onLayoutChanged()
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {

            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }
        })

        // Four sections with step snapping; the converters give labels for progress 0, 25, 50 and
        // 75 and treat any other value as the top step.
        bubbleSeekBar.configBuilder
            .showSectionMark()
            .seekStepSection()
            .sectionCount(4)
            .build()
    }

    fun initTextSize(callback: UpdateCallback) {
        mCallback = callback
        leftText.text = "A"
        rightText.text = "A"
        bubbleSeekBar.setProgress(textSize.toFloat())
        bubbleSeekBar.setTextConverter(TextSizeSpConverter)
        bubbleSeekBar.setBubbleTextConverter(TextSizeValueConverter)
        bubbleSeekBar.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // This is the same key that textSize reads, so a fresh instance starts from the
                // last saved step.
                SettingsStore.settings.putInt("textSize", progress)
                mCallback?.onLayoutChanged()
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {

            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }
        })

        bubbleSeekBar.configBuilder
            .showSectionMark()
            .seekStepSection()
            .sectionCount(4)
            .build()
    }

    fun initBgAlpha(callback: UpdateCallback) {
        mCallback = callback
        leftText.text = ResourceUtils.getString(R.string.low)
        rightText.text = ResourceUtils.getString(R.string.high)
        // Alpha uses only the main text converter, leaves the bubble converter unset and applies
        // no section configuration.
        bubbleSeekBar.setTextConverter(AlphaTextConverter)
        bubbleSeekBar.setProgress(alpha.toFloat())

        bubbleSeekBar.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            // Left empty so that dragging does not write the setting; the value is saved in
            // getProgressOnActionUp instead.
            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

            override fun getProgressOnActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {
                // One write and one onAlphaChanged per release, so the callback sees the final
                // value rather than every value in between.
                SettingsStore.settings.putInt("alpha", progress)
                mCallback?.onAlphaChanged()
            }

            override fun getProgressOnFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {

            }
        })
    }

    private object AlphaTextConverter : BubbleTextConverter {
        override fun convert(progress: Int): String {
            // Example: progress 40 gives 40%.
            return progress.toString() + "%"
        }
    }

    private object TextSizeValueConverter : BubbleTextConverter {
        override fun convert(progress: Int): String {
            // Matches are exact only: progress 30 and progress 100 both fall through to 20.
            return when (progress) {
                0 -> "12"
                25 -> "14"
                50 -> "16"
                75 -> "18"
                else -> "20"
            }
        }

    }

    private object TextSizeSpConverter : BubbleTextConverter {
        override fun convert(progress: Int): String {
            return when (progress) {
                0 -> "12sp"
                25 -> "14sp"
                // The middle step shows a word instead of 16sp, matching the default setting of
                // 50.
                50 -> "默认"
                75 -> "18sp"
                else -> "20sp"
            }
        }
    }


    private object LineSpacingValueConverter : BubbleTextConverter {
        override fun convert(progress: Int): String {
            // Uses the same step mapping as text size, with values from 2 to 10 in steps of 2.
            return when (progress) {
                0 -> "2"
                25 -> "4"
                50 -> "6"
                75 -> "8"
                else -> "10"
            }
        }

    }

    private object LineSpacingDpConverter : BubbleTextConverter {
        override fun convert(progress: Int): String {
            return when (progress) {
                0 -> "2dp"
                25 -> "4dp"
                // The middle step shows a word instead of 6dp, matching the default setting of 50.
                50 -> "标准"
                75 -> "8dp"
                else -> "10dp"
            }
        }
    }

}
