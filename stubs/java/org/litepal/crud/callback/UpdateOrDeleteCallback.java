// Stand-in for LitePal (not served): the callback of an update or delete run off the main thread.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
