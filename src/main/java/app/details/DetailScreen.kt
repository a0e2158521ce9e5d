package app.details

import androidx.compose.ui.platform.h0_2

import components.ActionButton
import components.ItemList
import components.ItemTitle
import components.SectionContainer

import e0.f0_2
import e0.n5_2
import e0.s_2
import e0.v2_2

import app.util.x_2

import g0.f2_2
import g0.g_2
import g0.r1_2

import i1.n_2

import app.ui.model.BannerModel

import elnovia.RideHeaderData

import s0.f_2

import text.TextContent

import theme.AppTheme
import theme.AppTypography
import theme.Dimens

import tiplist.TipList

import tips.TipItem

import app.elnovia.mappers.DriverDetailsViewModel

import y.e1_2
import y.o_2
import y.y0_2

/**
 * Collects six values from the view model and hands them, together with the callback, to
 * showContent inside AppTheme. Of this function's changed flags, only the second parameter's bits
 * (mask 0x70) are passed on.
 */
fun showScreen(viewModel: DriverDetailsViewModel, onComponentUpdated: () -> Unit, composer: g_2, changed: Int) {
    val composer2 = composer.p(2101426219)
    // title, details, banner and actionText are read with no starting value. showContent accepts
    // each of them as nullable, and a null value leaves its section out.
    val currentUiComponent = iv.q_2.i(viewModel.title, composer2)
    val compositeViewModel = iv.q_2.i(viewModel.details, composer2)
    val currentCompositeViewModel = iv.q_2.i(viewModel.banner, composer2)
    // tips and options start from emptyList(), so showContent always receives lists. An empty list
    // is still passed to TipList and ItemList.
    val tips = iv.q_2.j(viewModel.tips, emptyList(), composer2)
    val options = iv.q_2.j(viewModel.options, emptyList(), composer2)
    val statusText = iv.q_2.i(viewModel.actionText, composer2)
    // The six values are read inside this lambda, when it runs, not when showScreen builds it.
    val content = f.c_2.j(composer2, -819893446, true) { inner: g_2, innerChanged: Int ->
        if (((innerChanged and 0xb) xor 2) == 0 && inner.s()) {
            inner.y()
        } else {
            val header = currentUiComponent.value
            val data = compositeViewModel.value
            val status = currentCompositeViewModel.value
            val tipList = tips.value
            val optionList = options.value
            // changed shl 15 moves showScreen's bits 4 to 6 to bits 19 to 21, the slot of
            // showContent's seventh parameter, onComponentUpdated, and the mask drops everything
            // else. Example: changed = 0x20 becomes 0x100000, and with 0x9000 the flags are
            // 0x109000. defaults is 0, so the callback is never replaced by null.
            showContent(header, data, status, tipList, optionList, statusText.value, onComponentUpdated, inner,
                    (0x380000 and (changed shl 15)) or 0x9000, 0)
        }
    }
    AppTheme.AppTheme(false, content as Function2<g_2, Int, Unit>, composer2, 48, 1)
    // When composer2.w() is non-null, the lambda given to a calls showScreen again with the same
    // view model and callback, and changed or 1 sets bit 0.
    composer2.w()?.a { restarted: g_2, _: Int ->
        showScreen(viewModel, onComponentUpdated, restarted, changed or 1)
    }
}

/**
 * Emits, one after another, the header, a separator, the ride details, the banner, tips, options,
 * a second separator and the action text, then calls onUpdated. In changed, parameter i uses three
 * bits starting at bit 3*i+1, and the shifts passed to each child select those bits.
 */
fun showContent(header: String?, data: RideHeaderData?, status: BannerModel?, tips: List<TipItem>, options: List<*>,
        item: String?, onComponentUpdated: (() -> Unit)?, composer: g_2, changed: Int, defaults: Int) {
    val composer2 = composer.p(2101427025)
    // Bit 0x40 of defaults belongs to the seventh parameter, and when it is set the callback is
    // ignored. showScreen passes 0, so calls from there always keep it.
    val onUpdated = if ((defaults and 0x40) != 0) null else onComponentUpdated
    val aVar = f_2.a_2.c
    val sectionSpacing = Dimens.sectionSpacing
    val columnModifier = x_2.N(aVar, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
    composer2.e(-1113031299)
    val measurePolicy = o_2.a(y.c_2.d, s0.a_2.a_3.k, composer2, 0)
    composer2.e(1376089335)
    val density = composer2.F(h0_2.e_4)
    val layoutDirection = composer2.F(h0_2.i_4)
    val constructor = j1.a_2.a_3.b_4
    val materializer = n_2.b(columnModifier)
    if (composer2.u() !is g0.d_2) {
        x_2.B()
    }
    composer2.r()
    if (composer2.m()) {
        composer2.C(constructor)
    } else {
        composer2.D()
    }
    composer2.t()
    f2_2.b(composer2, measurePolicy, j1.a_2.a_3.e)
    f2_2.b(composer2, density, j1.a_2.a_3.d_4)
    f2_2.b(composer2, layoutDirection, j1.a_2.a_3.f)
    composer2.h()
    materializer(r1_2(composer2), composer2, 0)
    composer2.e(2058660585)
    composer2.e(276693241)
    val horizontalPadding = Dimens.horizontalPadding
    val verticalPadding = Dimens.verticalPadding
    // changed and 0xe passes the header's own bits unchanged into showDivider's first slot.
    showDivider(header, x_2.K(aVar, horizontalPadding, verticalPadding), composer2, changed and 0xe, 0)
    // The separator under the header appears exactly when a header exists.
    showSeparator(header != null, x_2.L(aVar, horizontalPadding, 0.0f, 2), composer2, 0, 0)
    // shr 3 moves data's bits 4 to 6 down to bits 1 to 3. Example: changed = 0x20 gives 0x4.
    showItemDetails(data, x_2.K(aVar, horizontalPadding, verticalPadding), composer2, (changed shr 3) and 0xe, 0)
    // shr 6 does the same for status, the third parameter. or 0 adds nothing.
    showStatusIcon(status, composer2, ((changed shr 6) and 0xe) or 0)
    TipList.TipList(tips, x_2.L(aVar, horizontalPadding, 0.0f, 2), composer2, 8, 0)
    ItemList.ItemList(x_2.K(aVar, horizontalPadding, verticalPadding), options, composer2, 64, 0)
    // The second separator needs an action text and either no tips or at least one option.
    // Example: item = "Go", one tip and no options gives false, so there is no separator. With no
    // tips it gives true.
    showSeparator(item != null && (tips.isEmpty() || !options.isEmpty()), x_2.L(aVar, horizontalPadding, 0.0f, 2),
            composer2, 0, 0)
    // shr 15 selects item's bits 16 to 18. onClick is null and defaults = 4 marks it defaulted, so
    // showActionText clears it and the row gets neither a click handler nor trailing content.
    showActionText(item, x_2.K(aVar, horizontalPadding, sectionSpacing), null, composer2, (changed shr 15) and 0xe, 4)
    composer2.K()
    composer2.K()
    composer2.L()
    composer2.K()
    composer2.K()
    // The callback runs every time this content is composed.
    if (onUpdated != null) {
        onUpdated()
    }
    // The restart lambda reuses onUpdated, already resolved from defaults, and passes defaults
    // again, so a restarted call resolves the callback the same way.
    composer2.w()?.a { restarted: g_2, _: Int ->
        showContent(header, data, status, tips, options, item, onUpdated, restarted, changed or 1, defaults)
    }
}

/**
 * Draws text in the headline style and the theme text colour, or nothing when text is null.
 * changed holds text in bits 1 to 3 and modifier in bits 4 to 6. Bit 1 of defaults marks text as
 * defaulted and bit 2 marks the modifier.
 */
fun showDivider(text: String?, modifier: f_2, composer: g_2, changed: Int, defaults: Int) {
    var flags = changed
    val composer2 = composer.p(-590707231)
    if ((defaults and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        // When the caller left the text bits empty, composer2.N(text) decides them: 4 if it
        // returns true, 2 otherwise.
        flags = (if (composer2.N(text)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (composer2.N(modifier)) 32 else 16
    }
    // The mask 0x5b keeps bits 0, 1, 3, 4 and 6, and skipping needs exactly 0x12. Example: text
    // bits 2 plus modifier bits 16 give 18 = 0x12, so if composer2.s() is true, y() runs instead
    // of drawing. Text bits 4 give 0x14, the xor leaves 0x02, and the text is drawn.
    if (((flags and 0x5b) xor 0x12) == 0 && composer2.s()) {
        composer2.y()
    } else {
        if (modifierDefault != 0) {
            // A defaulted modifier is replaced here, after the skip test, and the restart lambda
            // receives this replacement.
            currentModifier = f_2.a_2.c
        }
        if (text == null) {
            composer2.e(-1132052403)
            composer2.K()
        } else {
            composer2.e(-590707148)
            composer2.e(-1732437325)
            composer2.K()
            val style = AppTypography.primary.headline
            composer2.e(-286961339)
            val colors = composer2.F(AppTheme.localColors)
            composer2.K()
            val textColor = colors.textColor()
            // The modifier is wrapped by e1_2.h first. flags and 0xe passes the text slot to
            // n5_2.c, whose first parameter is the text.
            n5_2.c(text, e1_2.h(currentModifier, 0.0f, 1), textColor, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, null, style, composer2, flags and 0xe, 3136, 22520)
            composer2.K()
        }
    }
    // changed or 1 sets bit 0, which lies inside the 0x5b mask, so a restarted call always fails
    // the skip test and runs the body.
    composer2.w()?.a { restarted: g_2, _: Int ->
        showDivider(text, currentModifier, restarted, changed or 1, defaults)
    }
}

/**
 * Draws a line in the theme's divider colour when visible is true and nothing otherwise. It uses
 * the same slot layout, skip test and restart rule as showDivider.
 */
fun showSeparator(visible: Boolean, modifier: f_2, composer: g_2, changed: Int, defaults: Int) {
    val composer2 = composer.p(1495498613)
    var flags: Int
    if ((defaults and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        // A Boolean parameter goes through composer2.c rather than N, with the same 4 or 2
        // outcome.
        flags = (if (composer2.c(visible)) 4 else 2) or changed
    } else {
        flags = changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (composer2.N(modifier)) 32 else 16
    }
    if (((flags and 0x5b) xor 0x12) == 0 && composer2.s()) {
        composer2.y()
    } else {
        if (modifierDefault != 0) {
            currentModifier = f_2.a_2.c
        }
        if (visible) {
            composer2.e(1495498712)
            composer2.e(-286961339)
            val colors = composer2.F(AppTheme.localColors)
            composer2.K()
            // shr 3 moves the modifier slot to bits 1 to 3, because currentModifier is the first
            // argument of f0_2.a.
            f0_2.a(currentModifier, colors.dividerColor(), 0.0f, 0.0f, composer2, (flags shr 3) and 0xe, 12)
            composer2.K()
        } else {
            composer2.e(1495498830)
            composer2.K()
        }
    }
    composer2.w()?.a { restarted: g_2, _: Int ->
        showSeparator(visible, currentModifier, restarted, changed or 1, defaults)
    }
}

/**
 * Emits nothing for a null item. Otherwise it emits the score bar and then a nested group of up to
 * three texts, title, subtitle and caption, each left out when null. Both nested layouts reuse the
 * same density and layout-direction locals and the same constructor function.
 */
fun showItemDetails(item: RideHeaderData?, modifier: f_2, composer: g_2, changed: Int, defaults: Int) {
    var flags = changed
    val composer2 = composer.p(-306167379)
    if ((defaults and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        flags = (if (composer2.N(item)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (composer2.N(modifier)) 32 else 16
    }
    if (((flags and 0x5b) xor 0x12) == 0 && composer2.s()) {
        composer2.y()
    } else {
        if (modifierDefault != 0) {
            currentModifier = f_2.a_2.c
        }
        // A null item draws nothing at all, not even the score bar.
        if (item == null) {
            composer2.e(-901251180)
            composer2.K()
        } else {
            composer2.e(-306167283)
            val rowModifier = e1_2.h(currentModifier, 0.0f, 1)
            val verticalAlignment = s0.a_2.a_3.i
            composer2.e(-1989997546)
            val measurePolicy = y0_2.a(y.c_2.b, verticalAlignment, composer2, 0)
            composer2.e(1376089335)
            val densityLocal = h0_2.e_4
            val densityFromContext = composer2.F(densityLocal)
            val layoutDirectionLocal = h0_2.i_4
            val layoutDirectionFromContext = composer2.F(layoutDirectionLocal)
            val constructorFunction = j1.a_2.a_3.b_4
            val materializer = n_2.b(rowModifier)
            if (composer2.u() !is g0.d_2) {
                x_2.B()
            }
            composer2.r()
            if (composer2.m()) {
                composer2.C(constructorFunction)
            } else {
                composer2.D()
            }
            composer2.t()
            val setMeasurePolicy = j1.a_2.a_3.e
            f2_2.b(composer2, measurePolicy, setMeasurePolicy)
            val setDensity = j1.a_2.a_3.d_4
            f2_2.b(composer2, densityFromContext, setDensity)
            val setLayoutDirection = j1.a_2.a_3.f
            f2_2.b(composer2, layoutDirectionFromContext, setLayoutDirection)
            composer2.h()
            materializer(r1_2(composer2), composer2, 0)
            composer2.e(2058660585)
            composer2.e(-326682743)
            // showScoreBar handles a null score itself, so it is called unconditionally. Passing 0
            // as changed leaves it to compute the score bits.
            showScoreBar(item.score, composer2, 0)
            val aVar = f_2.a_2.c
            // Indent the text column only when a score is shown in front of it.
            val startPadding = if (item.score != null) Dimens.verticalPadding else 0f
            val sectionSpacing = Dimens.sectionSpacing
            val columnModifier = x_2.N(aVar, startPadding, sectionSpacing, 0.0f, sectionSpacing, 4)
            val arrangement = y.c_2.g(Dimens.itemSpacing)
            composer2.e(-1113031299)
            val columnPolicy = o_2.a(arrangement, s0.a_2.a_3.k, composer2, 0)
            composer2.e(1376089335)
            val columnDensity = composer2.F(densityLocal)
            val columnLayoutDirection = composer2.F(layoutDirectionLocal)
            val columnMaterializer = n_2.b(columnModifier)
            if (composer2.u() !is g0.d_2) {
                x_2.B()
            }
            composer2.r()
            if (composer2.m()) {
                composer2.C(constructorFunction)
            } else {
                composer2.D()
            }
            composer2.t()
            f2_2.b(composer2, columnPolicy, setMeasurePolicy)
            f2_2.b(composer2, columnDensity, setDensity)
            f2_2.b(composer2, columnLayoutDirection, setLayoutDirection)
            composer2.h()
            columnMaterializer(r1_2(composer2), composer2, 0)
            composer2.e(2058660585)
            composer2.e(276693241)
            // Each text is read once into a local, so the null check and the call see the same
            // value.
            val title = item.title
            if (title == null) {
                composer2.e(539408016)
                composer2.K()
            } else {
                composer2.e(-1645167727)
                composer2.e(-1732437325)
                composer2.K()
                val titleStyle = AppTypography.primary.emphasis
                composer2.e(-286961339)
                val colors = composer2.F(AppTheme.localColors)
                composer2.K()
                n5_2.c(title, null, colors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, null,
                        titleStyle, composer2, 0, 3136, 22522)
                composer2.K()
            }
            val subtitle = item.subtitle
            if (subtitle == null) {
                composer2.e(539420416)
            } else {
                composer2.e(-1645167327)
                composer2.e(-1732437325)
                composer2.K()
                val subtitleStyle = AppTypography.primary.regular
                composer2.e(-286961339)
                val colors = composer2.F(AppTheme.localColors)
                composer2.K()
                n5_2.c(subtitle, null, colors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, null,
                        subtitleStyle, composer2, 0, 3136, 22522)
            }
            // This call closes whichever subtitle branch ran, because neither subtitle branch
            // calls K on its own. The caption branches follow the same pattern with the call after
            // them.
            composer2.K()
            val caption = item.caption
            if (caption == null) {
                composer2.e(539432754)
            } else {
                composer2.e(-1645166929)
                composer2.e(-1732437325)
                composer2.K()
                val captionStyle = AppTypography.secondary.regular
                composer2.e(-286961339)
                val colors = composer2.F(AppTheme.localColors)
                composer2.K()
                n5_2.c(caption, null, colors.textColor(), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, null,
                        captionStyle, composer2, 0, 3136, 22522)
            }
            composer2.K()
            composer2.K()
            composer2.K()
            composer2.L()
            composer2.K()
            composer2.K()
            composer2.K()
            composer2.K()
            composer2.L()
            composer2.K()
            composer2.K()
            composer2.K()
        }
    }
    composer2.w()?.a { restarted: g_2, _: Int ->
        showItemDetails(item, currentModifier, restarted, changed or 1, defaults)
    }
}

/**
 * Emits nothing for a null score. Otherwise it emits a SectionContainer with the number label, a
 * drawn ring and track, and a call to v2_2.a, all sized from Dimens.scoreSize. The drawing and the
 * v2_2.a call are each inset by their own padding.
 */
fun showScoreBar(score: Int?, composer: g_2, changed: Int) {
    val composer2 = composer.p(-148529935)
    val flags = if ((changed and 0xe) == 0) (if (composer2.N(score)) 4 else 2) or changed else changed
    // This is the same test as in showScreen's lambda with the operands swapped: skipping is
    // allowed only when bits 0, 1 and 3 equal 2.
    if ((2 xor (flags and 0xb)) == 0 && composer2.s()) {
        composer2.y()
    } else {
        // The null branch opens with e but has no K of its own. The K after the if closes either
        // branch.
        if (score == null) {
            composer2.e(-309459355)
        } else {
            composer2.e(-148529892)
            val eCenter = s0.a_2.a_3.e
            composer2.e(-1990474327)
            val aVar = f_2.a_2.c
            val measurePolicy = y.g_2.d(eCenter, false, composer2, 0)
            composer2.e(1376089335)
            val density = composer2.F(h0_2.e_4)
            val layoutDirection = composer2.F(h0_2.i_4)
            val constructor = j1.a_2.a_3.b_4
            val materializer = n_2.b(aVar)
            if (composer2.u() !is g0.d_2) {
                x_2.B()
            }
            composer2.r()
            if (composer2.m()) {
                composer2.C(constructor)
            } else {
                composer2.D()
            }
            composer2.t()
            f2_2.b(composer2, measurePolicy, j1.a_2.a_3.e)
            f2_2.b(composer2, density, j1.a_2.a_3.d_4)
            f2_2.b(composer2, layoutDirection, j1.a_2.a_3.f)
            composer2.h()
            materializer(r1_2(composer2), composer2, 0)
            composer2.e(2058660585)
            composer2.e(-1253629305)
            // size feeds the SectionContainer and both inset modifiers, so all three layers start
            // from one outer size.
            val size = Dimens.scoreSize
            val label = f.c_2.j(composer2, -819889962, true) { inner: g_2, innerChanged: Int ->
                if (((innerChanged and 0xb) xor 2) == 0 && inner.s()) {
                    inner.y()
                } else {
                    // The label lambda passes the outer flags and 0xe, the score slot computed
                    // above, to NumberLabel.
                    SectionContainer.NumberLabel(score, inner, flags and 0xe)
                }
            }
            SectionContainer.SectionContainer(null, size, label as Function2<g_2, Int, Unit>, composer2, 384, 1)
            composer2.e(-286961339)
            val colors = composer2.F(AppTheme.localColors)
            composer2.K()
            val ringColor = colors.ringColor()
            composer2.e(1734326623)
            val materialColors = composer2.F(s_2.a_5)
            composer2.K()
            // The track colour comes from materialColors.i() with 0.3f, so it follows the theme's
            // colours rather than ringColor.
            val trackColor = x0.r_2.b(materialColors.i(), 0.3f, 0.0f, 0.0f, 0.0f, 14)
            val canvasModifier = x_2.J(e1_2.j(aVar, size), Dimens.ringPadding)
            val ringKey = x0.r_2(ringColor)
            val trackKey = x0.r_2(trackColor)
            composer2.e(-3686552)
            // invalid is true when composer2.N returns true for either colour key. or, unlike ||,
            // evaluates both sides, so both keys are always checked.
            val invalid = composer2.N(ringKey) or composer2.N(trackKey)
            var onDraw = composer2.f()
            // Recreate the draw block only when one of the two colours changed.
            if (invalid || onDraw === g_2.a_2.b) {
                // Both circles use half of w0.f_2.e(drawScope.a()) as radius, drawScope.c0() as
                // centre, and a stroke from Dimens.strokeWidth. Example: a value of 48 gives
                // radius 24. The ring call comes first and the track call second, with identical
                // geometry.
                onDraw = { drawScope: z0.e_2 ->
                    val minDimension = w0.f_2.e(drawScope.a())
                    val half = 2f
                    val ringCenter = drawScope.c0()
                    val strokeWidth = Dimens.strokeWidth
                    val ringStroke = drawScope.Q(strokeWidth)
                    z0.e_2.a_2.a(drawScope, ringColor, minDimension / half, ringCenter, 0.0f,
                            z0.i_2(ringStroke, 0.0f, 0, 0, null, 30), null, 0, 104, null)
                    val trackRadius = w0.f_2.e(drawScope.a()) / half
                    val trackCenter = drawScope.c0()
                    val trackStroke = drawScope.Q(strokeWidth)
                    z0.e_2.a_2.a(drawScope, trackColor, trackRadius, trackCenter, 0.0f,
                            z0.i_2(trackStroke, 0.0f, 0, 0, null, 30), null, 0, 104, null)
                }
                composer2.E(onDraw)
            }
            composer2.K()
            // onDraw's declared type comes from composer2.f(), so it is cast to the draw-block
            // type here.
            v.l_2.a(canvasModifier, onDraw as (z0.e_2) -> Unit, composer2, 0)
            val indicatorModifier = x_2.J(e1_2.j(aVar, size), Dimens.indicatorPadding)
            composer2.e(1734326623)
            val indicatorColors = composer2.F(s_2.a_5)
            composer2.K()
            v2_2.a(indicatorModifier, indicatorColors.f(), Dimens.strokeWidth, composer2, 0, 0)
            composer2.K()
            composer2.K()
            composer2.L()
            composer2.K()
            composer2.K()
        }
        composer2.K()
    }
    composer2.w()?.a { restarted: g_2, _: Int ->
        showScoreBar(score, restarted, changed or 1)
    }
}

/**
 * Shows the banner through ItemTitle with the standard horizontal and vertical padding, or nothing
 * when status is null. There is only one slot, so the skip test uses the 0xb mask.
 */
fun showStatusIcon(status: BannerModel?, composer: g_2, changed: Int) {
    val composer2 = composer.p(-161916104)
    val flags = if ((changed and 0xe) == 0) (if (composer2.N(status)) 4 else 2) or changed else changed
    if (((flags and 0xb) xor 2) == 0 && composer2.s()) {
        composer2.y()
    } else {
        if (status == null) {
            composer2.e(-724430067)
        } else {
            composer2.e(-161916044)
            val aVar = f_2.a_2.c
            ItemTitle.ItemTitle(x_2.K(aVar, Dimens.horizontalPadding, Dimens.verticalPadding), status, 0, 0, null, null,
                    composer2, 0, 60)
        }
        composer2.K()
    }
    composer2.w()?.a { restarted: g_2, _: Int ->
        showStatusIcon(status, restarted, changed or 1)
    }
}

/**
 * Shows text in an ActionButton, or nothing when text is null. The slots are text in bits 1 to 3,
 * modifier in 4 to 6 and onClick in 7 to 9. Bits 1, 2 and 4 of defaults mark those three
 * parameters as defaulted.
 */
fun showActionText(text: String?, modifier: f_2, onClick: (() -> Unit)?, composer: g_2, changed: Int, defaults: Int) {
    var flags = changed
    val composer2 = composer.p(1996774305)
    if ((defaults and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 0xe) == 0) {
        flags = (if (composer2.N(text)) 4 else 2) or changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        flags = flags or 0x30
    } else if ((changed and 0x70) == 0) {
        flags = flags or if (composer2.N(modifier)) 32 else 16
    }
    val onClickDefault = defaults and 4
    var currentOnClick = onClick
    if (onClickDefault != 0) {
        // A defaulted onClick sets 0x180 in its slot without asking composer2.N.
        flags = flags or 0x180
    } else if ((changed and 0x380) == 0) {
        flags = flags or if (composer2.N(onClick)) 256 else 128
    }
    // 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9, and skipping needs 0x92. Example: 2 | 16 | 128 =
    // 146 = 0x92 allows skipping. Text bits 4 give 148, masked to 0x90, and the xor leaves 0x02,
    // so the body runs.
    if (((flags and 0x2db) xor 0x92) == 0 && composer2.s()) {
        composer2.y()
    } else {
        if (modifierDefault != 0) {
            currentModifier = f_2.a_2.c
        }
        var trailingContent: Function3<f_2, g_2, Int, Unit>? = null
        // onClick is cleared after the skip test, so a defaulted onClick is null both in the
        // button and in the restart lambda.
        if (onClickDefault != 0) {
            currentOnClick = null
        }
        if (text == null) {
            composer2.e(1770465559)
        } else {
            composer2.e(1996774442)
            // This lambda gets its modifier from ActionButton and runs its own one-slot check on
            // it, with the same 0x5b and 0x12 test as above.
            val content = f.c_2.j(composer2, -819903539, true) { contentModifier: f_2, inner: g_2, innerChanged: Int ->
                var contentFlags = innerChanged
                if ((contentFlags and 0xe) == 0) {
                    contentFlags = contentFlags or if (inner.N(contentModifier)) 4 else 2
                }
                if (((contentFlags and 0x5b) xor 0x12) == 0 && inner.s()) {
                    inner.y()
                } else {
                    // text is captured from showActionText and is non-null here, because this
                    // branch runs only for a non-null text.
                    val label = TextContent(text)
                    ActionButton.ButtonContent(contentModifier, label, null, y.c_2.f, null, null, false, false, 0, 0,
                            null, null, inner, (contentFlags and 0xe) or 0, 0, 4084)
                }
            }
            // Only a clickable row gets the trailing content.
            if (currentOnClick != null) {
                trailingContent = DetailLambdas.trailingContent
            }
            // (flags shr 3) and 0xe moves the modifier slot to bits 1 to 3 for ActionButton's
            // first argument. (flags shl 9) and 0x70000 moves the onClick slot, bits 7 to 9, to
            // bits 16 to 18, the slot of its sixth argument. Example: onClick bits 0x100 become
            // 0x20000.
            ActionButton.ActionButton(currentModifier, null, content as Function3<f_2, g_2, Int, Unit>, trailingContent,
                    0.0f, currentOnClick, null, composer2,
                    ((flags shr 3) and 0xe) or 0x180 or ((flags shl 9) and 0x70000), 82)
        }
        composer2.K()
    }
    // The restart lambda passes the resolved currentModifier and currentOnClick plus defaults, so
    // a defaulted onClick is cleared again on restart.
    composer2.w()?.a { restarted: g_2, _: Int ->
        showActionText(text, currentModifier, currentOnClick, restarted, changed or 1, defaults)
    }
}
