/*
 * Holds the config reply as code, msg and a DataBean that wraps the systemControl list. Each
 * SystemControlBean pairs a numeric type with its configuration text and the package, versions and
 * channel it applies to. Nothing here filters items by those limits.
 */
package com.nordevex.mbtirgtest.model;

import java.util.List;

/**
 * Reply of /api/getSystemControl: config items, each for a type, optionally limited to a
 * package, version and channel.
 */
public class SystemUrlControlModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SystemControlBean> systemControl;

        public List<SystemControlBean> getSystemControl() {
            return systemControl;
        }

        public static class SystemControlBean {
            /**
             * A primitive int, so an item without a type reads as 0.
             */
            private int type;
            private String packageName;
            private String versions;
            private String channel;
            /**
             * Kept as raw text; this class turns it into no structured type.
             */
            private String configuration;

            public int getType() {
                return type;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getVersions() {
                return versions;
            }

            public String getChannel() {
                return channel;
            }

            public String getConfiguration() {
                return configuration;
            }
        }
    }
}
