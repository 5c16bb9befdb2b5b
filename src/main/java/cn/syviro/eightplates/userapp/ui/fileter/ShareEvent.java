/*
 * Carries one flag, set once by the constructor and exposed only through isShare.
 */
package cn.syviro.eightplates.userapp.ui.fileter;

/**
 * Posted on RxBus after a company card was shared, so the home tab reloads its counts.
 */
public class ShareEvent {
    private boolean isShare;

    public ShareEvent(boolean isShare) {
        this.isShare = isShare;
    }

    public boolean isShare() {
        return isShare;
    }
}
