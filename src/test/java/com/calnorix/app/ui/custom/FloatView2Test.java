/*
 * Checks that FloatView2 reports a tap and a click on its close icon to its FloatListener, in that
 * order. The view is built from the application context with an empty input stream. A DOWN
 * followed by an UP at the same point and time counts as a tap.
 */
package com.calnorix.app.ui.custom;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.calnorix.app.R;
import com.calnorix.app.testutil.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FloatView2Test extends AppTest {

    @Test
    public void aTapOnTheFloatingButtonAndItsCloseReachTheListener() {
        List<String> heard = new ArrayList<>();
        FloatView2 button = new FloatView2(RuntimeEnvironment.getApplication(), new FloatView2.FloatListener() {
            @Override
            public void onCloseBtnClick() {
                heard.add("close");
            }

            @Override
            public void onFloatBtnClick() {
                heard.add("tap");
            }
        }, new ByteArrayInputStream(new byte[0]));
        long now = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        // The close icon is reached with an ordinary click rather than touch events.
        button.findViewById(R.id.iv_close).performClick();
        assertEquals(List.of("tap", "close"), heard);
    }
}
