/*
 * Runs as a foreground service that acts on the action of each start intent. It can switch
 * Bluetooth or Wi-Fi on or off, or answer a version request with a broadcast to another package.
 * onCreate writes "ee" into ee/ee.txt, and readSavedValue reads that first line back. The Wi-Fi
 * branches compare that line against a set of mode strings before calling WifiManager, and
 * logScreenState logs only when the line equals "oo". onStartCommand builds the notification
 * first, handles the action, then calls startForeground and returns START_NOT_STICKY.
 */
package com.jalsavio.wificontrol

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter

class MyBroWifiControl : Service() {
    /**
     * startForeground rejects an id of 0; channelId links the notification built in onStartCommand
     * to the channel created there.
     */
    val notificationId = 12543
    val channelId = "FGS551114"

    /**
     * Returns no IBinder, so clients cannot bind and the service is driven only through start
     * intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        Log.d("tag","onBind dddd")
        val savedataPath = "${filesDir.path}"
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("tag","oncreate dddd")
        // Same folder that readSavedValue reads from; created here so the write below has a place
        // to go.
        val dd = File("${this.filesDir.path}/${"ee"}")
        if (!dd.exists()) dd.mkdirs()

        // Overwrites ee.txt with "ee" each time the service is created, so whatever value was
        // stored before is replaced ahead of the first onStartCommand; an I/O error here is not
        // caught.
        val fos = FileWriter("${dd.path}/${"ee.txt"}")
        val bufferWriter = BufferedWriter(fos)
        val savecode = "ee"
        bufferWriter.write(savecode)
        bufferWriter.close()
        fos.close()

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("tag","onDestroy dddd")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("tag","onStartCommand dddd")
        // Notification channels exist only from API 26. Creating one again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, "FOREGROUND", NotificationManager.IMPORTANCE_MIN)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val intentMain = Intent(applicationContext, MainActivity::class.java)
        // Tapping the notification opens MainActivity; request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent and refreshes its intent on each start.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intentMain, PendingIntent.FLAG_UPDATE_CURRENT)
        var strTitleList = ArrayList<CharSequence>()
        strTitleList.add("노티설명")
        strTitleList.add("클릭시 설정창을 띄웁니다.")
        var requestIntentAction: String? = null
        if (intent !== null) {
            requestIntentAction = intent.action
        }
        // The title is the action text itself; a null intent or a null action gives the literal
        // text "null", because toString is called on the nullable String.
        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(requestIntentAction.toString())
            .setSmallIcon(R.mipmap.ic_launcher_navi_foreground)
            .setContentIntent(pendingIntent)
            .build()
        // Matches the exact action string; a null or unknown action falls to else and only starts
        // the foreground notification.
        when (requestIntentAction) {
            "BC_BT_ON" -> {
                try {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    // The toast marks only an actual change, but enable() is called either way; a
                    // null adapter or a refused call throws, and the exception is printed and
                    // ignored.
                    if (!bluetoothAdapter.isEnabled) {
                        Toast.makeText(this, "BT ON", Toast.LENGTH_SHORT).show()
                    }
                    bluetoothAdapter.enable()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "BC_BT_OFF" -> {
                try {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothAdapter.isEnabled) {
                        Toast.makeText(this, "BT OFF", Toast.LENGTH_SHORT).show()
                    }
                    bluetoothAdapter.disable()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "VER_SEND" -> {
                        Log.e("wifiControl_mainActvity", "와이파이 버전 요청리플발송 버전발송")
                    // The reply is limited by setPackage to one receiving package and carries
                    // "212" as the wificontrol_Ver extra.
                    val intent2 = Intent("com.jalsavio.wificontrol.VER_RE")
                    intent2.setPackage("com.jalsavio.autonaviclose")
                    intent2.putExtra("wificontrol_Ver", "212")
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    sendBroadcast(intent2, null)

                try {
                    Toast.makeText(
                        this,
                        "WIFI appVer " + "212",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "WIFI_ON" -> {
                logScreenState()

                // Wi-Fi is switched only when the stored value is none of notification, STICKY,
                // sdk31, brocast, onoff, Oreo or set. With the "ee" that onCreate writes, or the
                // "9999" read fallback, every check passes. Each comparison reads the file again.
                if (readSavedValue() != "notification") {
                    if (readSavedValue() != "STICKY" && readSavedValue() != "sdk31") {
                        if (readSavedValue() != "brocast") {
                            if (readSavedValue() != "onoff") {

                                logScreenState()

                                if (readSavedValue() != "Oreo") {

                                    logScreenState()

                                    if (readSavedValue() != "set") {
                                        val wifiManager =
                                            getApplicationContext()
                                                .getSystemService(Context.WIFI_SERVICE) as WifiManager

                                        val isConnected = wifiManager.isWifiEnabled


                                        if (!isConnected) {
                                            Toast.makeText(this, "WIFI ON", Toast.LENGTH_SHORT).show()
                                        }

                                        // Called even when Wi-Fi is already on; the toast above
                                        // appears only when it was off.
                                        wifiManager.setWifiEnabled(true)
                                    }

                                    logScreenState()
                                }
                            }

                            logScreenState()
                        }

                        logScreenState()
                    }

                    logScreenState()
                }
            }
            "WIFI_OFF" -> {

                // Same gate as WIFI_ON without the notification and STICKY checks, so a stored
                // "notification" or "STICKY" still lets Wi-Fi be turned off.
                if (readSavedValue() != "sdk31" && readSavedValue() != "brocast") {
                    if (readSavedValue() != "onoff" && readSavedValue() != "Oreo") {
                        if (readSavedValue() != "set") {
                            val wifiManager =
                                getApplicationContext()
                                    .getSystemService(Context.WIFI_SERVICE) as WifiManager

                            val isConnected = wifiManager.isWifiEnabled

                            if (isConnected) {
                                Toast.makeText(this, "WIFI OFF", Toast.LENGTH_SHORT).show()
                            }

                            // Called even when Wi-Fi is already off; the toast above appears only
                            // when it was on.
                            wifiManager.setWifiEnabled(false)

                            logScreenState()
                        }

                        logScreenState()
                    }

                    logScreenState()
                }
            }
            "BACKGROUND.GO" -> {
                if (requestIntentAction == "BACKGROUND.GO") {
                }
            }
            "BACKGROUND.STOP" -> {
                if (requestIntentAction == "BACKGROUND.STOP") {
                }
            }

            else -> {}
        }
        // The service is promoted only after the action has run, and the notification is posted
        // for every action, including unknown ones.
        startForeground(notificationId, notification)

        // If the system kills the service, it is not restarted and the last intent is not
        // redelivered.
        return START_NOT_STICKY
    }

    /**
     * Logs whether the screen is interactive, but only when the stored value equals "oo"; any
     * other value, including the "9999" fallback, does nothing.
     */
    fun logScreenState() {
        if (readSavedValue() == "oo") {
            val pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager

            if (pm.isInteractive) {
                Log.d("wifiControl_mainActvity", "화면 켜저있다")
            } else {
                Log.d("wifiControl_mainActvity", "화면 꺼저있당")
            }
        }
    }


    /**
     * Returns the first line of ee/ee.txt, the file that onCreate writes, or "9999" when reading
     * fails, including an empty file whose null line fails the non-null assignment.
     */
    fun readSavedValue(): String {
        // mkdirs creates only the folder; the file comes from onCreate, and if it is missing the
        // FileReader throws into the catch.
        val dd = File("${this.filesDir.path}/${"ee"}")

        if (!dd.exists()) dd.mkdirs()

        var savedLoadData = "9999"
        try {
            var filePath =""
            filePath = "${dd.path}/${"ee.txt"}"
            val fis2 =
                FileReader(filePath)
            val bufferReader2 = BufferedReader(fis2)
            savedLoadData = bufferReader2.readLine()
            bufferReader2.close()
            fis2.close()
        } catch (e: Exception) {
            Log.d("파일입출력 에러", "파일없다")
            savedLoadData = "9999"
        }
        return savedLoadData
    }
}
