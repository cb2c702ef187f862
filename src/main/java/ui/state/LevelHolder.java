package ui.state;

import logging.LogLevels;
import logging.LogListener;

/**
 * Holds the last log level reported through {@link #onLog}. Until something
 * is logged, the level keeps its default value of 1.
 */
public class LevelHolder implements LogListener {
    public int level;

    public LevelHolder() {
        level = 1;
    }

    /**
     * Only the numeric level is kept. The name, the main flag and the message are dropped.
     */
    @Override
    public void onLog(String levelName, int level, boolean main, String message) {
        this.level = level;
    }

    public String getLevelName() {
        return LogLevels.nameOf(level);
    }
}
