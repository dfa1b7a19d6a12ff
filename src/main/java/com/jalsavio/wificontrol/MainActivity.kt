/*
 * Sets up the main screen. On first launch it writes the marker "oo" into
 * savedata/bootServiceStart.txt, shows the version label and wires six buttons to
 * MainButtonClickListener with indexes 0 to 5. On each resume it asks PowerManager whether the
 * package is exempt from battery optimization. If it is not, it shows a warning and button4, and
 * launches the system exemption request at most once per activity instance. If that launch throws,
 * it shows a dialog of manual steps in the device language instead. The exemptionRequested flag is
 * the state carried from one onResume to the next.
 */
package com.jalsavio.wificontrol

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalsavio.wificontrol.databinding.ActivityMainBinding
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Locale
import wificontrol.listener.BatteryOptimizationClickListener
import wificontrol.listener.MainButtonClickListener

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, which runs before onResume and before any click listener that receives
     * this activity; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Kept only in memory and not saved in the Bundle, so it resets to false whenever the activity
     * is recreated, and the request can then be launched once more.
     */
    private var exemptionRequested = false

    companion object {
        const val NO_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so layout_* attributes on the root are not resolved against a
        // container; setContentView attaches the root afterwards.
        binding = ActivityMainBinding.bind(
            layoutInflater.inflate(R.layout.activity_main, null, false)
        )

        setContentView(binding.root)

        val dd = File("${this.filesDir.path}/${"savedata"}")

        // mkdirs also creates any missing parent; the first-run write below needs this folder to
        // exist.
        if (!dd.exists()) dd.mkdirs()

        // Sentinel that survives only if the read fails. A missing file throws
        // FileNotFoundException. An empty file gives a null line, and assigning it to this
        // non-null String throws. Both land in the catch, keep the sentinel and trigger the write.
        var boot_gubun = "파일없다"
        try{
            val fis2 = FileReader("${dd.path}/${"bootServiceStart.txt"}")
            val bufferReader2 = BufferedReader(fis2)
            boot_gubun = bufferReader2.readLine()
            bufferReader2.close()
            fis2.close()
        }catch(e:Exception){
            Log.d("wifiControl_mainActvity","bootServiceStart.txt" + "파일입축력에러 파일없다")

        }

        // Runs on first launch or after the file was removed or emptied; an existing file is left
        // alone whatever its first line says, even if it is not "oo".
        if(boot_gubun == "파일없다"){

            val dd = File("${this.filesDir.path}/${"savedata"}")
            if (!dd.exists()) dd.mkdirs()
            // FileWriter without append truncates, so the file ends up holding exactly "oo" with
            // no newline; an I/O exception here is not caught and propagates out of onCreate.
            val fos = FileWriter("${dd.path}/${"bootServiceStart.txt" }")
            val bufferWriter = BufferedWriter(fos)
            bufferWriter.write("oo")
            bufferWriter.close()
            fos.close()
            Log.d("wifiControl_mainActvity","저장했다" + "bootServiceStart.txt" + " : " + "oo")

        }

        binding.textView2.text= "v2.10"

        // Each button gets its own listener instance, told apart only by the index passed along
        // with this activity.
        binding.button.setOnClickListener(MainButtonClickListener(this, 0))
        binding.button2.setOnClickListener(MainButtonClickListener(this, 1))

        binding.button91.setOnClickListener(MainButtonClickListener(this, 2))
        binding.button92.setOnClickListener(MainButtonClickListener(this, 3))

        binding.button5.setOnClickListener(MainButtonClickListener(this, 4))
        binding.button6.setOnClickListener(MainButtonClickListener(this, 5))


    }


    override fun onResume() {
        super.onResume()

        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // Exempt case: the warning text is cleared and button4 hidden; INVISIBLE keeps its space
        // in the layout, so the other views do not move.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            binding.textView.text=""
            binding.button4.visibility = View.INVISIBLE
        } else {
            binding.textView.text = getString(R.string.메인액_권한없음)

            // 언어 감지
            val currentLanguage = Locale.getDefault().language
            val dialogTitle: String
            val dialogMessage: String
            val toastMessage: String

            // Only the language code is compared, so "ko" matches every Korean region, and any
            // language other than Korean or Japanese gets the English strings; these three values
            // feed only the dialog and the toast below.
            if (currentLanguage == "ko") {
                // 1. 한국어 (ko)
                dialogTitle = "배터리 권한 설정"
                dialogMessage = """
                    1.[최적화하지 않은 앱]->[전체]로 변경합니다
                    2.WifiControl_ANC를 찾습니다
                    3.체크를 해제합니다(최적화 안함 선택)
                    4.뒤로가기를 눌러 앱으로 복귀합니다.
                """.trimIndent()
                toastMessage = "배터리 권한 허용 되어있습니다."

            } else if (currentLanguage == "ja") {
                // 2. 일본어 (ja)
                dialogTitle = "バッテリー権限の設定"
                dialogMessage = """
                    1.[最適化されていないアプリ]->[全体]に変更します
                    2.WifiControl_ANCを探します
                    3.チェックを解除します（最適化しない選択）
                    4.戻るをタップしてアプリに戻ります。
                """.trimIndent()
                toastMessage = "バッテリー権限が許可されています."

            } else {
                // 3. 영어 및 기타 언어
                dialogTitle = "Set Battery Permissions"
                dialogMessage = """
                    1. Change to [Apps not optimized]->[All]
                    2. Locate [WifiControl_ANC]
                    3. Uncheck (select no optimization)
                    4. Tap Back to return to the app.
                """.trimIndent()
                toastMessage = "Battery permission is allowed."
            }

            val pm: PowerManager = (getSystemService(POWER_SERVICE) as PowerManager)
            // Queries the exemption a second time; the toast branch runs only if this query
            // reports an exemption that the first one did not.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                try{
                    val intent =
                        Intent()
                            .setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            .setData(Uri.parse("package:$packageName"))
                    // NO_FLAG doubles as request code 0 for this launch. It is made once, so that
                    // declining it doesn't bring it straight back at the next onResume.
                    if (!exemptionRequested) startActivityForResult(intent, NO_FLAG)
                    // Set after a successful launch and also when the launch was skipped; if
                    // startActivityForResult throws, this line is not reached and the dialog is
                    // shown, so the next onResume tries the launch again.
                    exemptionRequested = true
                }catch (e : Exception){
                    // 설정 화면을 열 수 없으면 수동 설정 방법을 안내한다
                    AlertDialog.Builder(this).setTitle(dialogTitle).setMessage( dialogMessage)
                        .setPositiveButton("OK", BatteryOptimizationClickListener(this))
                        .create()
                        .show()
                }

            } else {
                Toast.makeText(applicationContext, toastMessage, Toast.LENGTH_SHORT).show()
            }

            // Made visible on every non-exempt resume, whichever of the request, the dialog or the
            // toast ran above.
            binding.button4.visibility = View.VISIBLE
        }
    }
}
