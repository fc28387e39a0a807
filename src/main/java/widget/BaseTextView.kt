package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The text view that GradientTextView draws on. */
open class BaseTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
