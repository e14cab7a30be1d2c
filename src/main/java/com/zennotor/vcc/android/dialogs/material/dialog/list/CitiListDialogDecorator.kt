/*
 * Draws 1dp divider lines between the rows of the dialog list, plus one above the first row shown.
 * Each line spans the RecyclerView's width inside its horizontal padding.
 */
package com.zennotor.vcc.android.dialogs.material.dialog.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R

class CitiListDialogDecorator(private val context: Context) : RecyclerView.ItemDecoration() {

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDraw(canvas, parent, state)

    val left = parent.paddingLeft.toFloat()
    val right = (parent.width - parent.paddingRight).toFloat()

    val paint = Paint()
    with(paint) {
      color = ContextCompat.getColor(context, R.color.citi_divider)
      strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
    }

    // Only attached children are walked, so index 0 is the first row on screen, which is not
    // necessarily list item 0.
    for (i in 0 until parent.childCount) {
      val child: View = parent.getChildAt(i)
      val indexOfChild = parent.indexOfChild(child)

      // No divider below the last child
      if (indexOfChild == parent.childCount - 1) {
        break
      }

      if (indexOfChild == 0) {
        drawTopDivider(canvas, child, left, right, paint)
      }

      // Half the stroke width is subtracted so the line stays inside the child: at 3px per dp, the
      // 3px line is centred 1.5px above the child's bottom.
      val bottom: Float = (child.bottom - (paint.strokeWidth / 2)).toFloat()
      canvas.drawLine(left, bottom, right, bottom, paint)
    }
  }

  private fun drawTopDivider(c: Canvas?, child: View, left: Float, right: Float, paint: Paint) {
    val top: Float = child.top.toFloat()
    c?.drawLine(left, top, right, top, paint)
  }
}
