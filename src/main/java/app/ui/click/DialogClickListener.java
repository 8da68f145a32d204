/*
 * Handles clicks for two kinds of target, chosen by actionId. Ids 0 and 1 treat the target as a
 * PrivacyDialog and open PrivacyWebActivity from its context, passing the privacy or agreement URL
 * read from GlobalState at click time. Any other id treats the target as an AdDispatcher and
 * forwards clicks on its primary or secondary button to its result observer, cast to
 * FragmentHolder. The target must have the type its id expects, or the cast throws
 * ClassCastException.
 */
package app.ui.click;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.state.GlobalState;

import com.nordevex.mbtirgtest.splash.PrivacyWebActivity;

import ui.handler.AdDispatcher;
import ui.handler.FragmentHolder;
import ui.handler.ResultObserver;

public final class DialogClickListener implements View.OnClickListener {

    public final int actionId;
    /**
     * Typed as KeyEvent.Callback so one field can hold either kind of target; each case casts it.
     */
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (actionId) {
            case 0: {
                Intent intent = new Intent(((PrivacyDialog) this.target).getContext(), PrivacyWebActivity.class);
                intent.putExtra("url", GlobalState.privacyUrl);
                // Type 1 opens the page taken from privacyUrl; case 1 uses type 2 with agreementUrl.
                intent.putExtra("type", 1);
                ((PrivacyDialog) this.target).getContext().startActivity(intent);
            }
            break;

            case 1: {
                Intent intent = new Intent(((PrivacyDialog) this.target).getContext(), PrivacyWebActivity.class);
                intent.putExtra("url", GlobalState.agreementUrl);
                intent.putExtra("type", 2);
                ((PrivacyDialog) this.target).getContext().startActivity(intent);
            }
            break;

            default: {
                ResultObserver observer = ((AdDispatcher) this. target).resultObserver;
                // With no observer the click does nothing, and the view stays enabled.
                if (observer != null) {
                    // Disabling the view and re-enabling it 256 ms later on AdDispatcher.handler
                    // drops repeated taps within that window.
                    it.setEnabled(false);
                    AdDispatcher.handler.postDelayed(() -> it.setEnabled(true), 256L);
                    if (it == ((AdDispatcher) this. target).primaryButton) {
                        FragmentHolder holder = (FragmentHolder) observer;
                        // The primary click runs while holding the holder's monitor, so it cannot
                        // overlap other code synchronized on the same holder. The secondary click
                        // takes no lock.
                        synchronized (holder) {
                            holder.handlePrimaryClick();
                        }
                    } else {
                        // Clicks from any other view are only debounced and reach no handler.
                        if (it == ((AdDispatcher) this. target).secondaryButton) {
                            ((FragmentHolder) observer).handleSecondaryClick((AdDispatcher) this. target);
                        }
                    }
                }
            }
        }
    }
}
