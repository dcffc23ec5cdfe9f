package com.sellavel.shuangliang;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's MyApplication as the tests run it (robolectric.properties): its process ends with each test
 * (Driver.newProcess), so that no request or socket of one test answers into the next test's start.
 */
public class TestApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Driver.newProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
