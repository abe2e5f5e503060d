/*
 * Five fixed sizing policies, each pairing a type constant with a maximum entry count derived from
 * the app's memory class, read in megabytes through ActivityManager. A policy's getMaxSize
 * multiplies the memory class by its ratio and by 1024, truncates to int and caps the result at
 * its own MAX_SIZE. Callers pass a Context so the policy can reach the system service, for example
 * when handing the policy to CacheFactory.create.
 */
package com.qm.game.core.cache;

import android.app.ActivityManager;
import android.content.Context;

public interface CacheSizePolicy {
    int TYPE_NONE = 0;
    int TYPE_SMALL = 1;
    int TYPE_LARGE = 2;
    int TYPE_MINI = 3;
    int TYPE_TINY = 4;

    /**
     * Cache size from 1/500 of the app's memory class, but no more than {@code MAX_SIZE}.
     */
    CacheSizePolicy DEFAULT_SMALL = new CacheSizePolicy() {
        private static final float MEMORY_RATIO = 1f / 500;
        private static final int MAX_SIZE = 150;

        @Override
        public int getType() {
            // Reports TYPE_NONE, although its ratio and cap are the same as SMALL_MEMORY's.
            return TYPE_NONE;
        }

        @Override
        public int getMaxSize(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = manager.getMemoryClass();
            // Example: a memory class of 256 gives 256 / 500 * 1024 = 524.288, truncated to 524
            // and then capped to 150; a class of 64 gives 131, under the cap.
            return Math.min(MAX_SIZE, (int) (memoryClass * MEMORY_RATIO * 1024));
        }
    };

    CacheSizePolicy SMALL_MEMORY = new CacheSizePolicy() {
        private static final float MEMORY_RATIO = 1f / 500;
        private static final int MAX_SIZE = 150;

        @Override
        public int getType() {
            return TYPE_SMALL;
        }

        @Override
        public int getMaxSize(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = manager.getMemoryClass();
            return Math.min(MAX_SIZE, (int) (memoryClass * MEMORY_RATIO * 1024));
        }
    };

    /**
     * Cache size from 1/200 of the app's memory class, but
     * no more than {@code MAX_SIZE}.
     */
    CacheSizePolicy LARGE_MEMORY = new CacheSizePolicy() {
        private static final float MEMORY_RATIO = 1f / 200;
        private static final int MAX_SIZE = 500;

        @Override
        public int getType() {
            return TYPE_LARGE;
        }

        @Override
        public int getMaxSize(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = manager.getMemoryClass();
            // With a memory class of 256, 256 / 200 * 1024 = 1310.72 truncates to 1310 and is
            // capped to 500; at 64 it yields 327.
            return Math.min(MAX_SIZE, (int) (memoryClass * MEMORY_RATIO * 1024));
        }
    };

    CacheSizePolicy MINI_MEMORY = new CacheSizePolicy() {
        private static final float MEMORY_RATIO = 1f / 1250;
        private static final int MAX_SIZE = 80;

        @Override
        public int getType() {
            return TYPE_MINI;
        }

        @Override
        public int getMaxSize(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = manager.getMemoryClass();
            // A memory class of 64 gives 64 / 1250 * 1024 = 52.4, so 52; at 256 the result of 209
            // is capped to 80.
            return Math.min(MAX_SIZE, (int) (memoryClass * MEMORY_RATIO * 1024));
        }
    };

    CacheSizePolicy TINY_MEMORY = new CacheSizePolicy() {
        private static final float MEMORY_RATIO = 1f / 1250;
        private static final int MAX_SIZE = 80;

        @Override
        public int getType() {
            return TYPE_TINY;
        }

        @Override
        public int getMaxSize(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = manager.getMemoryClass();
            // Sizes entries exactly like MINI_MEMORY; only the reported type differs.
            return Math.min(MAX_SIZE, (int) (memoryClass * MEMORY_RATIO * 1024));
        }
    };


    int getType();

    int getMaxSize(Context context);
}
