// Stand-in for the dueeeke videoplayer library, which no registry serves: the player's options,
// kept by IjkVideoView (the stand-in draws no video, so they change nothing).
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    public final boolean autoRotate;
    public final boolean usingSurfaceView;

    private PlayerConfig(Builder builder) {
        autoRotate = builder.autoRotate;
        usingSurfaceView = builder.usingSurfaceView;
    }

    public static class Builder {
        private boolean autoRotate;
        private boolean usingSurfaceView;

        /**
         * 根据重力感应旋转屏幕
         */
        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        /**
         * 使用SurfaceView渲染
         */
        public Builder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
