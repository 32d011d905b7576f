package com.renratro.screenshare.display;

public interface RotationProvider {
    /**
     * One of Surface.ROTATION_0, _90, _180, _270.
     */
    int GetCurrentDisplayRotation();
}
