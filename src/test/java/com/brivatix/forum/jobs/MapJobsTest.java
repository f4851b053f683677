package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brivatix.forum.activity.Setting.LocationRecordListActivity;
import com.brivatix.forum.activity.weather.WeatherDetailActivity;
import com.brivatix.forum.freemap.FreeMapActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.MapAddressResultData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** Map and location (G), weather (WE): as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaJobsTest.DeviceGeocoder.class)
public class MapJobsTest {
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void pickAPlaceNearTheDeviceFromTheMapProvidersSearch() {
        Activity main = Launch.boot();
        MediaJobsTest.deviceIsAt(30.25, 120.16, "杭州市");
        MapAddressResultData[] picked = new MapAddressResultData[1];
        com.brivatix.forum.activity.Pai.MapLauncher.chooseLocationWithCallback(main, "", "", "发布位置", data -> picked[0] = data);
        Activity map = Host.start(Host.nextStarted(main));
        assertTrue(map instanceof FreeMapActivity);
        assertTrue(shown(map), Host.waitFor(() -> shown(map).contains("知味观") && shown(map).contains("楼外楼"), 8000));
        assertTrue(shown(map), !shown(map).contains("蔡林记") && !shown(map).contains("龙井路"));
        WalletJobsTest.tapText(map.getWindow().getDecorView(), "楼外楼");
        assertEquals("楼外楼", picked[0].getPoi_name());
        assertEquals("杭州市西湖区孤山路30号", picked[0].getAddress());
        assertTrue(map.isFinishing());
    }

    @Test
    public void weatherOfTheSitesCityOpensFromTheMyPage() {
        Activity main = Launch.boot();
        View root = main.getWindow().getDecorView();
        ForumJobsTest.tap(root, "我的");
        assertTrue(Host.waitFor(() -> ForumJobsTest.find(root, "天气") != null, 5000));
        ForumJobsTest.tap(root, "天气");
        Activity weather = WebJobsTest.start(Host.nextStarted(main));
        assertTrue(weather instanceof WeatherDetailActivity);
        assertTrue(shown(weather), Host.waitFor(() -> shown(weather).contains("杭州市") && shown(weather).contains("晴"), 8000));
    }

    @Test
    public void locationRecordsLinkListsWhereTheDeviceWasLocated() {
        Activity main = Launch.boot();
        MediaJobsTest.deviceIsAt(30.25, 120.16, "杭州市");
        com.brivatix.forum.activity.Pai.MapLauncher.chooseLocationWithCallback(main, "", "", "发布位置", data -> { });
        Activity map = Host.start(Host.nextStarted(main));
        assertTrue(shown(map), Host.waitFor(() -> shown(map).contains("知味观"), 8000));
        Activity records = WebJobsTest.open(main, "forum://locationrecord?range=7");
        assertTrue(records instanceof LocationRecordListActivity);
        assertTrue(shown(records), shown(records).contains("30.25") && !shown(records).contains("暂无收集记录"));
    }
}
