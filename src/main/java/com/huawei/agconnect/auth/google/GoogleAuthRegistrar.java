/*
 * Registers Google sign-in with the AGConnect component system. getComponents returns a
 * one-element list holding a component named Google for the AuthApi type. Its creator and its
 * activity lifecycle hook both resolve to the same GoogleLoginManager singleton. Because of that,
 * login state set through the API is visible to the lifecycle callbacks.
 */
package com.huawei.agconnect.auth.google;

import com.huawei.agconnect.api.component.Component;
import com.huawei.agconnect.api.component.ComponentRegistrar;
import com.huawei.agconnect.auth.api.AuthApi;

import java.util.ArrayList;
import java.util.List;

public class GoogleAuthRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        List<Component<?>> components = new ArrayList<Component<?>>();
        Component googleApi = new Component.Builder().setName("Google")
                .setApi(AuthApi.class)
                .setCreator(new Component.ComponentFactory(){

                    @Override
                    public Object create() {
                        return getAuthApi();
                    }

                    public AuthApi getAuthApi() {
                        return GoogleLoginManager.getInstance();
                    }
                }).setActivityLifecycle(GoogleLoginManager.getInstance()).build();
        components.add(googleApi);
        return components;
    }
}
