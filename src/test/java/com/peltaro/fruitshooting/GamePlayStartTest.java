package com.peltaro.fruitshooting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltaro.fruitshooting.gameplay.GameScene;
import com.peltaro.fruitshooting.gameplay.GameScene2;
import com.peltaro.fruitshooting.ui.activities.GamePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GamePlayStartTest {

    static GamePlayActivity startGame(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayActivity.class)
                .putExtra("CURRENT_MODE", mode);
        GamePlayActivity activity = Robolectric.buildActivity(GamePlayActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    @Test
    public void stompedModeBuildsGameScene() {
        startGame(0);
        assertEquals(GameScene.class, GamePlayActivity.currentScene.getClass());
    }

    @Test
    public void classicModeBuildsGameScene2() {
        startGame(3);
        assertEquals(GameScene2.class, GamePlayActivity.currentScene.getClass());
    }
}
