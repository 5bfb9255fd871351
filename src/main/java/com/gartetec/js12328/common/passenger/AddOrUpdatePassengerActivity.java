/*
 * A form that either creates a new passenger (linker) or edits an existing one, chosen by the
 * isAdd extra that the two static starters put into the intent. onCreate binds the views and
 * builds idTypeMap from the certificate-type names to numeric type codes. It then either fills the
 * form from the passed Linker or applies add-mode defaults. Same-package listeners and
 * PassengerTypeSelectDialog read and change the package-private fields, such as the type text and
 * its tag and the sex and birthday rows. submit turns the entered name, certificate number and
 * phone into an AddLinker or UpdateLinker request and sends it through a task. The form's sex and
 * birthday are used only for non-ID-card types.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.webservice.linkerhandler.AddLinker;
import com.gartetec.js12328.webservice.linkerhandler.AddLinker.ReqBody;
import com.gartetec.js12328.webservice.linkerhandler.AddLinker.ResBody;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos.Linker;
import com.gartetec.js12328.webservice.linkerhandler.UpdateLinker;
import com.gartetec.projectcommon.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 新增/编辑乘车人
 */
public class AddOrUpdatePassengerActivity extends BaseActivity {

    private static final String RSP_CODE_CERT_REPEAT = "100";// 证件号重复
    private static final String EXTRA_IS_ADD = "isAdd";
    private static final String EXTRA_LINKER = "linker";
    /**
     * Gender codes sent to the server and compared with Linker.gender when the form is filled.
     */
    private static final String SEX_MAN = "1";
    private static final String SEX_WOMAN = "0";

    private RadioGroup mSexGroup;
    private Button mSubmitBtn;

    EditText mNameEdit;
    EditText mCertificateNoEdit;
    EditText mPhoneNumberEdit;
    /**
     * Maps each displayed certificate-type name to its PassengerIdType code as a string; filled
     * once in onCreate.
     */
    HashMap<String, String> idTypeMap;
    String[] idTypes;
    TextView mPassengerTypeText;
    LinearLayout sexLayout;
    LinearLayout birthdayLayout;
    TextView mBirthdayText;
    /** 是否需要刷新 */
    public static final String EXTRA_NEED_REFRESH = "needRefresh";
    /** false：编辑乘车人，true：添加乘车人 */
    boolean mIsAdd = true;
    Linker mLinker;

    /**
     * Reads the PassengerResult stored under "activityResult"; returns null when there is no
     * intent or it has no extras.
     */
    public static PassengerResult getActivityResult(Intent data) {
        if (null != data && null != data.getExtras()) {
            return (PassengerResult) data.getSerializableExtra("activityResult");
        }
        return null;
    }

    /**
     * Opens the birthday picker. The range runs from January 1 of the year 80 years before now up
     * to now. The preselected date is the passed date, or January 1 of the year 20 years back when
     * date is empty or null. With current year Y, the range starts on January 1 of Y−80 and the
     * default is January 1 of Y−20.
     */
    final void setBirthday(String date) {

        // All three calendars use GMT+8, so the range bounds and the preselection are worked out
        // in the same zone.
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Date nowDate = nowCalendar.getTime();
        Calendar rangeFromCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        rangeFromCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR) - 80);// 允许最大年龄 80
        rangeFromCalendar.set(Calendar.MONTH, 0);
        rangeFromCalendar.set(Calendar.DAY_OF_MONTH, 1);
        Date rangeFromDate = rangeFromCalendar.getTime();
        Calendar selectedCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        if (TextUtils.isEmpty(date)) {
            selectedCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR) - 20);// 默认年龄 20
            selectedCalendar.set(Calendar.MONTH, 0);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // Expects year, month and day joined by hyphens. The 1-based month in the string
            // becomes Calendar's 0-based month. Fewer than three parts, or a non-numeric part,
            // throws.
            String[] strs = date.split("-");
            int year = Integer.parseInt(strs[0]);
            int monthOfYear = Integer.parseInt(strs[1]) - 1;
            int dayOfMonth = Integer.parseInt(strs[2]);
            selectedCalendar.set(Calendar.YEAR, year);
            selectedCalendar.set(Calendar.MONTH, monthOfYear);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
        Date selectedDate = selectedCalendar.getTime();
        BirthdayDatePickerDialog dialog = new BirthdayDatePickerDialog(this, this, "", rangeFromDate, nowDate, selectedDate);
        dialog.show();
    }

    /**
     * Shows the duplicate-certificate message in a SubmitConfirmDialog that carries the add
     * response it was given.
     */
    void showDialog(ResBody data) {
        String message = getString(R.string.passenger_certificate_repeat);
        SubmitConfirmDialog dialog = new SubmitConfirmDialog(this, message, data);
        dialog.display(getSupportFragmentManager());
    }

    /**
     * Edit mode: isAdd is false and the Linker travels as a serializable extra; started for a
     * result despite the method's name.
     */
    public static void startActivity(Activity activity, Linker passenger, int requestCode) {
        Intent intent = new Intent(activity, AddOrUpdatePassengerActivity.class);
        intent.putExtra(EXTRA_IS_ADD, false);
        intent.putExtra(EXTRA_LINKER, passenger);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Add mode: no Linker extra, so mLinker is null in onCreate.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddOrUpdatePassengerActivity.class);
        intent.putExtra(EXTRA_IS_ADD, true);
        activity.startActivityForResult(intent, requestCode);
    }

    final void submit(String name, String certNo, String phone) {
        if (mIsAdd) {
            GetLinkerInfos.IdentityInfo identityInfo = new GetLinkerInfos.IdentityInfo();
            identityInfo.certNumberTrue = certNo;
            ReqBody reqParam = new ReqBody();
            reqParam.fullName = name;
            reqParam.identityInfo = identityInfo;
            reqParam.memberId = CbdApplication.getAuthorizeCode(mContext);
            reqParam.mobile = phone;
            String passengerType = mPassengerTypeText.getText().toString();
            // In add mode the type text is always one of idTypes (set in onCreate or by the type
            // dialog), so this lookup finds a code.
            identityInfo.certTypeId = idTypeMap.get(passengerType);
            if (!String.valueOf(PassengerIdType.IDCard.getCode()).equals(identityInfo.certTypeId)) {
                // Any state other than rb_man checked, including nothing checked, sends SEX_WOMAN.
                // The birthday is sent as the raw displayed text.
                reqParam.gender = (mSexGroup.getCheckedRadioButtonId() == R.id.rb_man) ? SEX_MAN : SEX_WOMAN;
                reqParam.birthday = mBirthdayText.getText().toString();
            }
            new AddPassengerTask(this, this, new AddLinker(mContext), reqParam).withLoadingDialog(false).startRequest();
        } else {
            // Fields not on the form, such as email and address, are carried over unchanged from
            // the stored Linker.
            UpdateLinker.ReqBody updateBody = new UpdateLinker.ReqBody();
            updateBody.linkerId = mLinker.linkerId;
            updateBody.memberId = CbdApplication.getAuthorizeCode(mContext);
            updateBody.fullName = name;
            updateBody.mobile = phone;
            updateBody.email = mLinker.email;
            updateBody.address = mLinker.address;
            updateBody.mobile = phone;
            GetLinkerInfos.IdentityInfo identityInfo = new GetLinkerInfos.IdentityInfo();
            identityInfo.certNumberTrue = certNo;
            updateBody.identityInfo = identityInfo;

            String passengerType = mPassengerTypeText.getText().toString();
            // In edit mode the text may be the server's certTypeName from onCreate, which need not
            // be a key of idTypeMap. The code then falls back to the tag, which onCreate sets to
            // the stored certTypeId and the type dialog resets on each choice.
            String certTypeId = idTypeMap.get(passengerType);
            if (TextUtils.isEmpty(certTypeId)) {
                Object tag = mPassengerTypeText.getTag();
                if (tag != null) {
                    certTypeId = (String) tag;
                }
            }
            identityInfo.certTypeId = certTypeId;
            // The sex and birthday rows are hidden for the ID-card type, so the stored values are
            // resent instead of whatever the hidden controls hold.
            if (!String.valueOf(PassengerIdType.IDCard.getCode()).equals(identityInfo.certTypeId)) {
                updateBody.gender = (mSexGroup.getCheckedRadioButtonId() == R.id.rb_man) ? SEX_MAN : SEX_WOMAN;
                updateBody.birthday = mBirthdayText.getText().toString();
            } else {
                updateBody.gender = mLinker.gender;
                updateBody.birthday = mLinker.birthday;
            }
            new SavePassengerTask(this, this, new UpdateLinker(mContext), updateBody).withLoadingDialog(false).startRequest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_add_or_update);
        mNameEdit = (EditText) findViewById(R.id.et_name);
        mCertificateNoEdit = (EditText) findViewById(R.id.et_certificate_no);
        mPhoneNumberEdit = (EditText) findViewById(R.id.et_phone_number);
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        // The first four entries are mapped in order to IDCard, Passport, Pass and TaiwanCard. The
        // array needs at least four items, or the lookups below throw
        // ArrayIndexOutOfBoundsException.
        idTypes = this.getResources().getStringArray(R.array.passenger_cert_type);
        idTypeMap = new HashMap<>();
        idTypeMap.put(idTypes[0], String.valueOf(PassengerIdType.IDCard.getCode()));
        idTypeMap.put(idTypes[1], String.valueOf(PassengerIdType.Passport.getCode()));
        idTypeMap.put(idTypes[2], String.valueOf(PassengerIdType.Pass.getCode()));
        idTypeMap.put(idTypes[3], String.valueOf(PassengerIdType.TaiwanCard.getCode()));

        LinearLayout passengerTypeLayout = (LinearLayout) findViewById(R.id.ll_passenger_type);
        mPassengerTypeText = (TextView) findViewById(R.id.tv_passenger_type);
        passengerTypeLayout.setOnClickListener(new PassengerTypeClickListener(this));

        sexLayout = (LinearLayout) findViewById(R.id.ll_sex);
        mSexGroup = (RadioGroup) findViewById(R.id.rg_sex);
        birthdayLayout = (LinearLayout) findViewById(R.id.ll_birthday);
        mBirthdayText = (TextView) findViewById(R.id.tv_birthday);
        birthdayLayout.setOnClickListener(new BirthdayClickListener(this));

        Intent intent = getIntent();
        // A missing extra means add mode.
        mIsAdd = intent.getBooleanExtra(EXTRA_IS_ADD, true);
        mLinker = (Linker) intent.getSerializableExtra(EXTRA_LINKER);
        if (mIsAdd) {
            setTitle(R.string.passenger_title_add);
            mSubmitBtn.setText(R.string.submit);
            // Add mode defaults to the first type, ID card, which is why the sex and birthday rows
            // start hidden.
            mPassengerTypeText.setText(idTypes[0]);
            sexLayout.setVisibility(View.GONE);
            birthdayLayout.setVisibility(View.GONE);
        } else {
            setTitle(R.string.passenger_title_modify);
            mSubmitBtn.setText(R.string.edit);
            // With no Linker in edit mode the form is left blank.
            if (mLinker != null) {
                mNameEdit.setText(mLinker.fullName);
                mNameEdit.setSelection(mLinker.fullName.length()); // 光标移到末尾
                // The tag keeps the server's type id so submit can recover it when the displayed
                // name is not an idTypeMap key.
                mPassengerTypeText.setTag(mLinker.identityInfo.certTypeId);
                mPassengerTypeText.setText(mLinker.identityInfo.certTypeName);
                mCertificateNoEdit.setText(mLinker.identityInfo.certNumberTrue);
                mPhoneNumberEdit.setText(mLinker.mobile);
                // Gender "1" checks the man button; any other value, including null, checks woman.
                mSexGroup.check(SEX_MAN.equals(mLinker.gender) ? R.id.rb_man : R.id.rb_woman);
                mBirthdayText.setText(TextUtils.isEmpty(mLinker.birthday) ? "" : mLinker.birthday);
                // Row visibility follows the stored type, matching what PassengerTypeSelectDialog
                // does on a new choice.
                if (String.valueOf(PassengerIdType.IDCard.getCode()).equals(mLinker.identityInfo.certTypeId)) {
                    sexLayout.setVisibility(View.GONE);
                    birthdayLayout.setVisibility(View.GONE);
                } else {
                    sexLayout.setVisibility(View.VISIBLE);
                    birthdayLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        mSubmitBtn.setOnClickListener(new SubmitClickListener(this));
    }
}
