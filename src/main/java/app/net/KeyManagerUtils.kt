/*
 * Builds key managers for client-certificate TLS from a BKS key store stream. The same password
 * opens the store and unlocks its private keys.
 */
package app.net

import com.drake.net.Net
import java.io.InputStream
import java.security.KeyStore
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory

/**
 * 创建密钥保存器集合
 *
 * @param certificateInputStream BKS类型证书
 * @param password               私钥证书库密码
 * @return 密钥管理器数组，参数为空或出错时返回null
 */
fun createKeyManagers(certificateInputStream: InputStream?, password: String?): Array<KeyManager>? {
    // If either argument is null, it returns null without reading the stream.
    if (certificateInputStream == null || password == null) {
        return null
    }

    return try {
        // 获取密钥库实例
        val keyStore = KeyStore.getInstance("BKS")

        // 加载仓库
        keyStore.load(certificateInputStream, password.toCharArray())

        // 获取密钥管理方式
        val keyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())

        // 初始化密钥工厂
        keyManagerFactory.init(keyStore, password.toCharArray())

        // 返回最终结果
        keyManagerFactory.keyManagers
    } catch (e: Exception) {
        Net.debug(e)
        null
    }
}
