/*
 * Holds every argument of one testItemView call so that the same item can be drawn again. Invoking
 * it with a Composer repeats the call with the stored values.
 */
package dailytest.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import kotlin.jvm.internal.Lambda

class DailyTestChildContent(
    fragment: DailyTestChildFragment,
    type: Int,
    version: String,
    isFree: Boolean,
    selectId: Int?,
    img: String,
    title: String,
    introduce: String,
    changedFlags: Int,
    defaultFlags: Int
) : Lambda<Unit>(2),
    Function2<Composer?, Int, Unit> {
    private val `$fragment` = fragment
    private val `$type` = type
    private val `$version` = version
    private val `$isFree` = isFree
    private val `$selectId` = selectId
    private val `$img` = img
    private val `$title` = title
    private val `$introduce` = introduce
    /**
     * These are the change and default flag masks from the first call, kept so the repeated call
     * keeps the same parameter state.
     */
    private val `$$changed` = changedFlags
    private val `$$default` = defaultFlags

    /**
     * The Int argument is ignored. The lowest bit of the stored changed mask is set before
     * updateChangedFlags, and the default mask passes through unchanged.
     */
    override fun invoke(p1: Composer?, p2: Int) = `$fragment`.testItemView(
        `$type`, `$version`, `$isFree`, `$selectId`, `$img`, `$title`, `$introduce`, p1,
        updateChangedFlags(`$$changed` or 1), `$$default`
    )
}
