/*
 * Looks up a single violation by decision number in a chosen city. onCreate binds the detail views
 * into a ViolationViewHolder and wires the back, search and submit buttons. createCityDialog loads
 * the city codes from CodeDao and lists each one's DMSM3 text; the selection is handled by
 * CodeChoiceClick. queryViolation sends "X012" for the typed number under the given issuing
 * office, and VioQueryCallback handles the reply. The CodeDao is closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VioViolationActivity extends BaseActivity {

	EditText superviseInput;
	private Button submitButton , searchButton ;
	LinearLayout violationPanel ;
	LoadingDialog progressDialog ;
	ViolationViewHolder detailViews ;
	Map<String, String> resultMap ;
	/**
	 * Rebuilt on every createCityDialog call. The choice listener relies on the same index in this
	 * list matching the position picked in the dialog.
	 */
	List<Frm_code> cities ;
	String  cityCode ;
	private CodeDao cityDataLoader;
	private String[] presetCodes = {
				"340521100024382", "340502180003259","340521180001962",
				"340511100008931","340504180001410","340504180001409",
				"340512100004866","340512100004851","340512180000260",
				"340505100003664"
			};
	private Gson gson = new Gson();
	VioViolationActivity activity = this ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vio_violation);
		submitButton = (Button)findViewById(R.id.btnSubmit);
		searchButton = (Button)findViewById(R.id.btnSearch);
		superviseInput = (EditText)findViewById(R.id.txtJdsbh);
		detailViews = new ViolationViewHolder(this);
		detailViews.titleView = (TextView)findViewById(R.id.tvHphm);
		detailViews.locationView = (TextView)findViewById(R.id.tvWfdz);
		detailViews.dateView = (TextView)findViewById(R.id.tvWfsj);
		detailViews.codeView = (TextView)findViewById(R.id.tvWfms);
		detailViews.amountView = (TextView)findViewById(R.id.tvCfbj);
		detailViews.statusView = (TextView)findViewById(R.id.tvCfnr);
		violationPanel = (LinearLayout)findViewById(R.id.llWfnr);
		cityDataLoader = new CodeDao(activity);

		Button backButton = (Button)findViewById(R.id.reback_btn);
		backButton.setOnClickListener(new ViolationBackClick(this));
		searchButton.setOnClickListener(new ViolationQueryClick(this));
		submitButton.setOnClickListener(new ViolationPayClick(this));
	}

	final Dialog createCityDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		        .setTitle("请选择违法城市");
		CodeChoiceClick choiceListener = new CodeChoiceClick(this);
		// The list is reloaded each time a dialog is built, and cityNames[i] is taken from
		// cities.get(i). Dialog position i therefore always refers to cities.get(i).
		cities = cityDataLoader.queryAllCodes();
		String[] cityNames = new String[cities.size()];
		for(int i = 0; i < cities.size(); i++){
			cityNames[i] = cities.get(i).getDMSM3();
		}
		// Passing -1 as the checked item means no city is preselected.
		Dialog dialog = builder.setSingleChoiceItems(cityNames, -1, choiceListener).create();
		return dialog ;
	}

	/**
	 * The decision number is read from the input at call time without checks, so an empty field is
	 * sent as "". v_jkbj is always empty.
	 */
	final void queryViolation(String fzjg){
		ServiceObj sendObj = new ServiceObj();
		Map<String, String> sendMap = new HashMap<String, String>();
		sendMap.put("v_jdsbh", superviseInput.getText().toString());
		sendMap.put("v_jkbj", "");
		String sendData = gson.toJson(sendMap);
		sendObj.functionId = "X012" ;
		sendObj.sendData = sendData ;
		sendObj.curFzjg = fzjg;
		ServiceCall sc = new ServiceCall(activity, sendObj, 2);
		sc.setCallback(new VioQueryCallback(this));
		sc.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because the CodeDao exists only once onCreate has run.
		if(cityDataLoader != null){
			cityDataLoader.close();
		}
	}
}
