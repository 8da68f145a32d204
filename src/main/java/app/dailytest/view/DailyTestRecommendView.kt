/*
 * Renders a rounded, semi-transparent card that lists recommended daily tests under a bold header.
 * Each entry in the list becomes a fixed-height row with its title on the left and an image on the
 * right. Tapping a row asks ARouter to open the tip screen with that item's fields as extras, then
 * calls block. An empty list renders nothing at all.
 */
package app.dailytest.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeAsyncImage
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_business.bean.test.DailyTestBean

/**
 * The block callback takes no arguments, so callers are told that some item was tapped but not
 * which one.
 */
@Composable
fun DailyTestRecommendView(list: List<DailyTestBean.DataBean>, block: () -> Unit) {
    // Returning here means no header or empty card is drawn when there is nothing to recommend.
    if (list.isNullOrEmpty()) return
    // The clip comes before the background, so the fill is rounded too. The alpha byte 0x8C is 140
    // of 255, which gives about 55 percent opaque white.
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(7.dp))
            .background(Color(0x8CFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This 2 by 18 dp dark bar sits 14 dp in from the left edge, as an accent beside the
            // header text.
            Box(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .size(width = 2.dp, height = 18.dp)
                    .background(Color(0xFF333333))
            )
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = "相关测试",
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The alpha byte 0x4D is 77 of 255, which makes this hairline under the header about 30
        // percent black.
        Box(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .height(0.5.dp)
                .background(Color(0x4D000000))
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The loop iterates by index rather than by element, so the divider check further down
            // can compare the position with list.size.
            repeat(list.size) {
                val item = list[it]
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The extras are passed under the keys title, version, test_count and
                            // image. Note that haveSeen is sent as an int under test_count.
                            ARouter.getInstance().build("/tqa/DailyTestTipActivity")
                                .withString("title", item.title)
                                .withString("version", item.version)
                                .withInt("test_count", item.haveSeen)
                                .withString("image", item.img)
                                .navigation()
                            // The block callback runs after navigation() has been called, for
                            // every tap.
                            block()
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Every row is 110 dp tall, whatever the length of its title.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(110.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Because of weight(1f), the title takes only the width left after the
                        // fixed image and its padding. The image takes 108 dp plus 14 dp of end
                        // padding.
                        Text(
                            modifier = Modifier
                                .padding(start = 14.dp, top = 24.dp, end = 14.dp)
                                .weight(1f),
                            text = item.title,
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The image is fixed at 108 by 80 dp. Its top padding is 19 dp against the
                        // title's 24 dp, so it sits slightly higher than the text.
                        ComposeAsyncImage(
                            modifier = Modifier
                                .padding(top = 19.dp, end = 14.dp)
                                .size(width = 108.dp, height = 80.dp)
                                .clip(RoundedCornerShape(7.dp)),
                            imageUrl = item.img,
                        )
                    }
                    // Divider between items, none after the last one
                    if (it < list.size - 1) {
                        // The alpha byte 0x26 is 38 of 255, about 15 percent black, so dividers
                        // between items are fainter than the line under the header.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(Color(0x26000000))
                        )
                    }
                }
            }
        }
    }
}
