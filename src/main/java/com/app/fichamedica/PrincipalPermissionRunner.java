/*
 * Runnable that can run on any thread and posts a PrincipalLocationTask to the activity's UI
 * thread.
 */
package com.app.fichamedica;

class PrincipalPermissionRunner implements Runnable{
    final PrincipalActivity principal;

    PrincipalPermissionRunner(PrincipalActivity principal){
        this.principal = principal;
    }

    @Override
    public void run() {
        this.principal.runOnUiThread(new PrincipalLocationTask(this));
    }
}
