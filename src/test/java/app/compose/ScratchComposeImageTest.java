package app.compose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.ComposeView;
import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ScratchComposeImageTest {
    @Test
    public void runs() {
        ComponentActivity a = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        MutableIntState id = SnapshotIntStateKt.mutableIntStateOf(com.selberen.library_common.R.drawable.ic_back_white);
        ComposeView view = new ComposeView(a);
        a.setContentView(view);
        view.setContent((composer, changed) -> {
            ComposeImages.ComposeImage(Modifier.Companion, id.getIntValue(), ContentScale.Companion.getCrop(), composer, 0, 0);
            ComposeImages.ComposeAsyncImage(Modifier.Companion, null, ContentScale.Companion.getCrop(), null, composer, 0, 0);
            ComposeImages.ComposeAsyncImage(Modifier.Companion, "https://example.invalid/a.png", ContentScale.Companion.getCrop(), null, composer, 0, 0);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        id.setIntValue(com.selberen.library_common.R.drawable.ic_back_black);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SCRATCH children=" + view.getChildCount());
    }
}
