/*
 * Draws one booking row as two texts, label and value, placed by the held constraint set. The text
 * style comes from the row type's ordinal. Each text's constraint block is built from the other
 * text's reference, so the two are positioned against each other. Both colours come from
 * LocalAppColors through composer.F.
 */
package app.booking.history

import app.booking.list.BookingRowModel
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import app.util.convert.ConverterHelper
import e0.n5_2
import e2.a_2
import e2.h_2
import g0.g_2
import s0.f_2

class ConstrainedRowContent(
    private val constraintSet: h_2,
    changedFlags: Int,
    private val onClick: () -> Unit,
    private val uiModel: BookingRowModel,
) : Function2<g_2, Int, Unit> {
  override fun invoke(composer: g_2, changed: Int) {
      // Content is drawn unless changed's bits 0, 1 and 3 equal 2 and composer.s() is true.
      if (((changed and 0xb) xor 2) == 0 && composer.s()) {
        composer.y()
    } else {
          this@ConstrainedRowContent.constraintSet.d()
          val refs = this@ConstrainedRowContent.constraintSet.c()
          val start = refs.a()
          val end = refs.b()
          // Ordinal 0 picks the primary body style and 1 the secondary. Any other ordinal throws
          // NoWhenBranchMatchedException after pairing its e call with K.
          val textStyle = when (ConverterHelper.ordinalOf(this@ConstrainedRowContent.uiModel.type)) {
              0 -> {
                composer.e(1449952762)
                composer.e(-1732437325)
                val typography = AppTypography
                composer.K()
                val style = typography.primary.body
                composer.K()
                style
            }
              1 -> {
                composer.e(1449952859)
                composer.e(-1732437325)
                val typography = AppTypography
                composer.K()
                val style = typography.secondary.body
                composer.K()
                style
            }
              else -> {
                composer.e(1449943823)
                composer.K()
                throw NoWhenBranchMatchedException()
            }
          }
          val modifier = f_2.a_2.c
          composer.e(-3686930)
            val endChanged = composer.N(end)
            var startBlock = composer.f()
            // A new StartConstraintsBlock is made only when composer.N(end) is true or f() returns
            // the g_2.a_2.b marker. Otherwise the block from f() is reused.
            if (endChanged || startBlock == g_2.a_2.b) {
              startBlock = StartConstraintsBlock(end)
              composer.E(startBlock)
            }
          composer.K()
          val startModifier = this@ConstrainedRowContent.constraintSet.a(modifier, start, startBlock as (a_2) -> Unit)
          val label = this@ConstrainedRowContent.uiModel.label
          composer.e(-286961339)
          val localColors = LocalAppColors
          val labelColors = composer.F(localColors)
          composer.K()
          n5_2.c(label, startModifier, labelColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            textStyle, composer, 0, 64, 32760)
          composer.e(-3686930)
            val startChanged = composer.N(start)
            var endBlock = composer.f()
            // Same reuse rule, keyed on start. The value's block links its top to the parent's
            // top, its start to the label's end and its end to the parent's end.
            if (startChanged || endBlock == g_2.a_2.b) {
              endBlock = EndConstraintsBlock(start)
              composer.E(endBlock)
            }
          composer.K()
          val endModifier = this@ConstrainedRowContent.constraintSet.a(modifier, end, endBlock as (a_2) -> Unit)
          val value = this@ConstrainedRowContent.uiModel.value
          composer.e(-286961339)
          val valueColors = composer.F(localColors)
          composer.K()
          n5_2.c(value, endModifier, valueColors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            textStyle, composer, 0, 64, 32760)
      }
  }
}
