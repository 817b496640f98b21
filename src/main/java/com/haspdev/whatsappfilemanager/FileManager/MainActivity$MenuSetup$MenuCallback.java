package com.haspdev.whatsappfilemanager.FileManager;

/**
 * The menu adapter's callback: the row listeners reach the activity through this$1.this$0.
 */
public class MainActivity$MenuSetup$MenuCallback {
    public final MainActivity.MenuSetup this$1;

    public MainActivity$MenuSetup$MenuCallback(MainActivity.MenuSetup menuSetup) {
        this.this$1 = menuSetup;
    }
}
