/*
 * Fetches HTTP resources over HttpURLConnection with 5-second connect and read timeouts, treating
 * status codes of 400 and above as an HttpErrorException. fetchString reads the whole body into a
 * String inside a Single. openStream works on the calling thread and returns the live body stream,
 * which the caller must read and close.
 */
package co.ronash.pushe.utils

import io.reactivex.Single
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpClient {
    fun fetchString(url: String): Single<String> {
        return Single.create<String> { emitter ->
            try {
                val connection = (URL(url).openConnection() as HttpURLConnection)
                connection.connectTimeout = 5000
                connection.readTimeout = 5000

                // Reading responseCode sends the request; for example, 204 counts as success while
                // 404 goes to the error branch.
                if (connection.responseCode < 400) {
                    val bufferedReader = BufferedReader(InputStreamReader(connection.inputStream))
                    val stringWriter = StringWriter()
                    val bufferSize = 0x1000
                    val buffer = CharArray(bufferSize)
                    var charactersRead: Int
                    // Copies the body in 4096-character chunks until read returns -1 at end of
                    // stream.
                    charactersRead = bufferedReader.read(buffer)
                    while (-1 != charactersRead) {
                        stringWriter.write(buffer, 0, charactersRead)
                        charactersRead = bufferedReader.read(buffer)
                    }
                    connection.inputStream.close()
                    connection.disconnect()
                    emitter.onSuccess(stringWriter.toString())
                } else {
                    connection.errorStream?.close()
                    connection.disconnect()
                    throw HttpErrorException(connection.responseCode, connection.responseMessage)
                }
            } catch (e: Exception) {
                // Any exception, including the HttpErrorException thrown above, reaches the
                // subscriber only if it has not disposed.
                if (!emitter.isDisposed)
                    emitter.onError(e)
            }
        }
    }

    companion object {
        fun openStream(url: String): InputStream {
            val connection = (URL(url).openConnection() as HttpURLConnection)
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            if (connection.responseCode < 400) {
                return connection.inputStream
            } else {
                connection.errorStream?.close()
                connection.disconnect()
                throw HttpErrorException(connection.responseCode, connection.responseMessage)
            }
        }
    }
}
