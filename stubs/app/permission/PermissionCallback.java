// Stand-in for an R8-merged callback class; kind 1: releases a provided preview Surface once the camera is done with it.
package app.permission;

import android.view.Surface;

import java.util.function.Consumer;

public final class PermissionCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public PermissionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        ((Surface) target).release();
    }
}
