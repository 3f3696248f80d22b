package com.melrazo.melrazo.network;

/**
 * Http isteklerinin öncesi ve sonrası da
 * çalıştırılmak istenen
 * işlemler
 */
public interface InterceptorOps {
    /** Access Token'ın süresi bittiğinde çalıştırılır  */
    void onRefreshToken();
    /** Access Token'ın 401/403 hata kodu
      * döndüğünde çalıştırılır  */
    void onLogout();
}
