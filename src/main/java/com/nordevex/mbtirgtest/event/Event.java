package com.nordevex.mbtirgtest.event;

/** Events posted over the app's EventBus (org.greenrobot.eventbus) between screens. */
public final class Event {
    /**
     * Only a holder for the nested event types; it is never instantiated.
     */
    private Event() {
    }

    /** Shows or hides the main screen's bottom bar (from the web page). */
    public static final class MainBottomShow {
        /**
         * Fixed at construction, so a posted event cannot be changed by one subscriber before
         * another sees it.
         */
        private final boolean show;

        public MainBottomShow(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /** Registers the WeChat API again. */
    public static final class ReInitWx {
    }

    /** The server config changed: the main screen rebuilds its tabs. */
    public static final class UpdateConfigEvent {
    }

    /** The device token must be fetched again. */
    public static final class UpdateTokenEvent {
    }

    /** The user's gold was reloaded. */
    public static final class GetAccumulativeGold {
        /**
         * The reloaded gold value travels with the event, so receivers need not read it elsewhere.
         */
        public final int gold;

        public GetAccumulativeGold(int gold) {
            this.gold = gold;
        }
    }

    /** A phone number was bound: the "mine" page shows it. */
    public static final class ShowMyPhone {
    }

    /** The web page asks its activity to close and go back to the main screen. */
    public static final class WebBackMain {
        public final boolean back;

        public WebBackMain(boolean back) {
            this.back = back;
        }
    }

    /** Result code of a WeChat or Alipay payment. */
    public static final class VxAliPay {
        /**
         * The numeric result as the payment flow reports it, passed through unchanged.
         */
        public final int code;

        public VxAliPay(int code) {
            this.code = code;
        }

    }
}
