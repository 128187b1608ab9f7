// Stand-ins for the widget libraries that the layouts use and the code never names (not served): a
// layout filled by its shape builder, a text view with a coloured outline, and a flip counter.
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * This builder reads nothing from attrs, so the layout gets no shape until ݖ is called, unlike
     * the shape library, which applies its XML attributes.
     */
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = 0

    /** Sets the fill colour. */
    fun ӈ(color: Int) = apply { solidColor = color }

    /** Applies the shape to the view's background. */
    fun ݖ() {
        view.background = GradientDrawable().apply {
            setColor(solidColor)
            // The corner radius is fixed at 12 dp here, where the shape library takes it from the
            // view's attributes.
            cornerRadius = 12 * view.resources.displayMetrics.density
        }
    }
}

class StrokeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var strokeColor = 0

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeColor != 0 && layout != null) {
            val space = height - extendedPaddingTop - extendedPaddingBottom - layout.height
            val offset = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> space
                Gravity.CENTER_VERTICAL -> space / 2
                else -> 0
            }
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + offset).toFloat())
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 2 * resources.displayMetrics.density
            paint.color = strokeColor
            layout.draw(canvas)
            paint.style = Paint.Style.FILL
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}

/** Counts up to an amount, one box per character. */
class FlipCounterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var charBackground = 0

    /** The amount as it stands now. */
    var text = ""
        private set

    fun setCharDefaultBackground(resId: Int) {
        charBackground = resId
    }

    /** Counts from [from] to [to] in steps of [step] over about [duration] ms, each value written in [format]. */
    fun setText(from: Float, to: Float, duration: Long, step: Float, format: String) {
        var value = from
        val steps = maxOf(1, Math.ceil(((to - from) / step).toDouble()).toInt())
        showValue(format.format(value))
        post(object : Runnable {
            override fun run() {
                if (value >= to) return
                value = minOf(value + step, to)
                showValue(format.format(value))
                postDelayed(this, duration / steps)
            }
        })
    }

    private fun showValue(value: String) {
        text = value
        removeAllViews()
        for (char in value) {
            addView(TextView(context).apply {
                this.text = char.toString()
                gravity = Gravity.CENTER
                setTextColor(0xFFFFFFFF.toInt())
                setBackgroundResource(charBackground)
            })
        }
    }
}
