/*
 * Registers a JCA provider named "AndroidKeyStore" that answers keystore and AES key generator
 * requests with in-memory implementations. Store and AesGenerator both read and write the single
 * keys map held by this object. A key generated under an alias is therefore what the keystore
 * later returns for that alias. The map belongs to the object, so its keys stay for the whole JVM
 * until an entry is deleted. install() has to run before anything looks the provider up.
 */
package com.elroren.taxi

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** Robolectric has no AndroidKeyStore; CommonSharedPreference's encrypted preferences need one: AES keys kept in memory. */
object FakeAndroidKeyStore {
    /**
     * Maps each alias to its key. It is shared by every Store and AesGenerator instance the
     * provider creates.
     */
    private val keys = mutableMapOf<String, Key>()

    fun install() {
        // Returns early when a provider of that name is already registered. Repeated calls, one
        // per TaxiTestSupport, therefore add it only once.
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
            init {
                // The JCA creates these classes by name through reflection, so each needs a public
                // no-argument constructor.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * No creation date is stored, so the current time is reported for every alias.
         */
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        /**
         * Only whole Key objects can be stored. The raw-bytes form of the call is rejected.
         */
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Works on a copy of the aliases, so entries added or removed later do not change an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in keys
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading does nothing, so load(null) succeeds and the keys already in the map remain
         * available.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Only the parameter-spec form of engineInit sets this alias. The other init forms leave
         * whatever alias was set before.
         */
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The alias is read through a reflective getKeystoreAlias call, so any spec class that
            // has that method works. A spec without it makes getMethod throw
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        /**
         * The requested key size is ignored. engineGenerateKey makes a 32-byte key in every case.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * Fills 32 random bytes and stores the key under the current alias, replacing any earlier
         * key with the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }
}
