package lorviVan;

import android.view.View;

/**
 * Toggles the web page's back button: mode 0 shows it, any other mode hides it.
 */
public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final WebViewFragmentHolder holder;

    public VisibilityRunnable(WebViewFragmentHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.holder.webFragment.backButton.setVisibility(View.VISIBLE);
                return;
            default:
                // 8 is View.GONE, so the hidden view also gives up its layout space.
                this.holder.webFragment.backButton.setVisibility(View.GONE);
                return;
        }
    }
}
