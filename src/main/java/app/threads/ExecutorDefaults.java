/*
 * Holds one shared ThreadConfig, built with 11, that every NamedThreadFactory stores as its
 * config.
 */
package app.threads;

import config.ThreadConfig;

public interface ExecutorDefaults {
    ThreadConfig DEFAULT_CONFIG = new ThreadConfig(11);
}
