/*
 * Common operations of both flash controllers: switch the flash on or off, and free their camera
 * resources.
 */
package app.flash;

public interface FlashControl {
    void release();

    void turnOff();

    void turnOn();
}
