/*
 * Loads config for a package reference on a worker thread, stores the loaded string in a
 * ConfigHolder, then reports the holder's JSON form and records a tracking tag. The constructor
 * only captures its five inputs, and run reads them. Failures anywhere in run are logged instead
 * of being thrown to whatever executes the task.
 */
package app.config2;

import model.ConfigResult;

import loader.ConfigLoader;

import core.PackageRef;

import app.util.AppLogger;

import app.AppInstance;

import reporting.EventReporter;

import android.content.Context;

import org.json.JSONObject;

/**
 * Loads the dynamic config, stores it in the holder and saves its JSON form.
 */
public final class ConfigFetchTask implements Runnable {
    public final Context context;
    public final ConfigHolder config;
    public final boolean offline;
    public final PackageRef packageInfo;
    public final int sourceType;

    public ConfigFetchTask(ConfigHolder config, PackageRef packageInfo, Context context, boolean offline, int sourceType) {
        this.config = config;
        this.packageInfo = packageInfo;
        this.context = context;
        this.offline = offline;
        this.sourceType = sourceType;
    }

    @Override
    public final void run() {
        ConfigHolder configHolder = config;
        PackageRef ref = packageInfo;
        try {
            ConfigLoader configLoader = new ConfigLoader( 1 );
            Context context = this.context;
            ConfigResult result = configLoader.load( ref, context, "" );
            // A null result skips storing, reporting and tracking.
            if (result != null) {
                ConfigHolder.store( configHolder, ref, (String) result.value );
                // Reporting has its own try, so a JSON or report failure is logged and the track
                // call below still runs.
                try {
                    JSONObject buildJson = configHolder.buildJson();
                    AppInstance appInstance = AppInstance.getInstance();
                    EventReporter.report( appInstance.context, null, "alipay_cashier_dynamic_config", buildJson.toString() );
                } catch (Exception e) {
                    AppLogger.logError( e );
                }
                // Example tag: offline true and sourceType 2 give "offcfg|true|2".
                AppLogger.track( ref, "offcfg|" + offline + "|" + sourceType );
            }
        } catch (Throwable th) {
            AppLogger.logError( th );
        }
    }
}
