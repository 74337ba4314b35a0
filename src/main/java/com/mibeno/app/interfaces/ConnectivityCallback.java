package com.mibeno.app.interfaces;

/**
 * Callback do verificador de conectividade.
 * Implementado por quem precisa reagir ao status de conexão.
 */
public interface ConnectivityCallback {

    /**
     * Estado da rede detectado.
     * @param isNetworkConnected true = online, false = offline
     */
    void onDetected(boolean isNetworkConnected);
}
