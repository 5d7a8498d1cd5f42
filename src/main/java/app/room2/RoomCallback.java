/*
 * Reports back either a cancel or a Message2 result.
 */
package app.room2;

import app.message.Message2;

public interface RoomCallback {
    void onCancel2();

    void onResult(Message2 message);
}
