package com.cydero.m95xiu.reciver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.cydero.m95xiu.db.bean.DownloadBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadReceiverTest {

    @Test
    public void onlyTheGamesDownloadsReachTheListener() {
        final List<Integer> seen = new ArrayList<Integer>();
        DownloadReceiver receiver = new DownloadReceiver(7, "game");
        receiver.addListener(new DownloadReceiver.DownloadListener() {
            @Override
            public void onDownloadUpdate(DownloadBean bean) {
                seen.add(bean.progress);
            }
        });
        DownloadBean other = new DownloadBean();
        other.id = 8;
        DownloadBean mine = new DownloadBean();
        mine.id = 7;
        mine.progress = 45;
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("bean", other));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("bean", mine));
        assertEquals(1, seen.size());
        assertEquals(45, (int) seen.get(0));
    }
}
