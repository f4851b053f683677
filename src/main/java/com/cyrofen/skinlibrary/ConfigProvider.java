/*
 * Loads the skin config JSON and serves it as a Config whose main nested parts are never null.
 * load() tries the config.json entry inside the skin APK named by SkinApkManager, then falls back
 * to the bundled asset. It parses the text with fastjson and passes the result, or an empty Config
 * on any failure, through complete(). One instance exists per Application context, and reload()
 * replaces the config while keeping the previous one as oldConfig.
 */
package com.cyrofen.skinlibrary;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyrofen.skinlibrary.bean.config.App_guide_img;
import com.cyrofen.skinlibrary.bean.config.Base_setting;
import com.cyrofen.skinlibrary.bean.config.Config;
import com.cyrofen.skinlibrary.bean.config.Copywriting;
import com.cyrofen.skinlibrary.bean.config.Global_icon;
import com.cyrofen.skinlibrary.bean.config.Layout_setting;
import com.cyrofen.skinlibrary.bean.config.Login;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.bean.config.Other_setting;
import com.cyrofen.skinlibrary.resource.SkinApkManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's skin config (config.json): the main tab modules with their title bars, texts, login
 * and chat options. It is read from the downloaded skin package when there is one, else from the
 * app's assets; parts that are missing are empty. oldConfig is the config that was in use before
 * the last reload.
 */
public final class ConfigProvider {

    public static final String CONFIG_FILE = "config.json";

    private static volatile ConfigProvider instance;

    /**
     * This is the Application context when one exists, so the shared instance keeps no Activity
     * alive; getInstance compares it by identity.
     */
    private final Context context;
    private Config config;
    private Config oldConfig;

    private ConfigProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = load();
        this.oldConfig = config;
    }

    /** The provider of the running Application (a new Application, as in a new process, reads its own config). */
    public static ConfigProvider getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A provider built for another Application is replaced. The second check under the lock
        // stops two threads from each building one, and volatile on instance makes the finished
        // object visible to the unlocked check.
        if (instance == null || instance.context != app) {
            synchronized (ConfigProvider.class) {
                if (instance == null || instance.context != app) {
                    instance = new ConfigProvider(context);
                }
            }
        }
        return instance;
    }

    /** Reads the config again (after a skin package was downloaded or removed). */
    public synchronized void reload() {
        // The current config must be saved before load() replaces it; right after construction
        // both fields hold the same object.
        oldConfig = config;
        config = load();
    }

    public synchronized Config getConfig() {
        return config;
    }

    public synchronized Config getOldConfig() {
        return oldConfig;
    }

    /** The first main tab module of that type, or null. */
    public Module getModuleByType(String type) {
        // complete() guarantees a non-null module list, so this loop never dereferences null. A
        // null type or null entry never matches, and the earliest module of a type wins.
        for (Module module : getConfig().getLayout_setting().getModules()) {
            if (module != null && type != null && type.equals(module.getType())) {
                return module;
            }
        }
        return null;
    }

    /** Whether pages may draw the skin's theme background (other_setting.theme_bg == 1). */
    public boolean isThemeBgEnable() {
        // An absent theme_bg deserializes to 0, so only an explicit 1 enables it.
        return getConfig().getOther_setting().getTheme_bg() == 1;
    }

    private Config load() {
        String json = null;
        try {
            if (SkinApkManager.hasApk(context)) {
                json = readFromApk(SkinApkManager.getApkPath(context));
            }
            // A null here means the APK lacks assets/config.json or could not be read, so the
            // bundled asset is used instead.
            if (json == null) {
                json = readAsset();
            }
        } catch (Exception e) {
            json = null;
        }
        Config parsed = null;
        if (json != null) {
            try {
                // Malformed JSON makes fastjson throw, and it is treated like a missing file: an
                // empty Config goes through complete().
                parsed = JSON.parseObject(json, Config.class);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        return complete(parsed == null ? new Config() : parsed);
    }

    /**
     * Each parent is filled before its child is checked, so no step dereferences null. Only these
     * parts are filled; the modules' contents, Global_icon.chat and all string fields stay as
     * parsed.
     */
    private static Config complete(Config c) {
        if (c.getBase_setting() == null) {
            c.setBase_setting(new Base_setting());
        }
        if (c.getBase_setting().getLogin() == null) {
            c.getBase_setting().setLogin(new Login());
        }
        if (c.getBase_setting().getApp_guide_img() == null) {
            c.getBase_setting().setApp_guide_img(new App_guide_img());
        }
        if (c.getBase_setting().getApp_guide_img().getStart_guide_normal() == null) {
            c.getBase_setting().getApp_guide_img().setStart_guide_normal(new ArrayList<>());
        }
        if (c.getOther_setting() == null) {
            c.setOther_setting(new Other_setting());
        }
        if (c.getOther_setting().getCopywriting() == null) {
            c.getOther_setting().setCopywriting(new Copywriting());
        }
        if (c.getOther_setting().getGlobal_icon() == null) {
            c.getOther_setting().setGlobal_icon(new Global_icon());
        }
        if (c.getOther_setting().getSystem() == null) {
            // Qualified because an unqualified System here means java.lang.System.
            c.getOther_setting().setSystem(new com.cyrofen.skinlibrary.bean.config.System());
        }
        if (c.getLayout_setting() == null) {
            c.setLayout_setting(new Layout_setting());
        }
        if (c.getLayout_setting().getModules() == null) {
            c.getLayout_setting().setModules(new ArrayList<>());
        }
        return c;
    }

    private String readAsset() {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            return read(in);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readFromApk(String path) {
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry("assets/" + CONFIG_FILE);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return read(in);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // All bytes are collected and decoded once, so a multi-byte UTF-8 character split across
        // two reads is not garbled. For example, a 20,000-byte file may arrive as reads of 8192,
        // 8192 and 3616 bytes before read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
