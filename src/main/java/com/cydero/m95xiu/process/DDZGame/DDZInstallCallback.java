/*
 * When the game package is added, opens the game through the launcher and then unregisters its
 * download receiver.
 */
package com.cydero.m95xiu.process.DDZGame;

class DDZInstallCallback implements PackageReceiver.InstallListener {

    private final DDZGameLauncher launcher;

    DDZInstallCallback(DDZGameLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onPackageAdded() {
        launcher.startGameActivity();
        launcher.stopDownload();
    }
}
