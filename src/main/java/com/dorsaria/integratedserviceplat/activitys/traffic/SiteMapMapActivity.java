/*
 * Shows one site, passed in the intent's "item" Bundle, on a Baidu map and plans a route to it
 * from the user's position. onCreate reads the site's JD, WD and FZJG values, then runs initMap,
 * initOverlays, initLocation and initSearch in that order, because each uses views or overlays
 * made by the one before. The location client keeps updating locationData, and searchRoute asks
 * MKSearch for a driving or transit plan, with the result going to RouteSearchListener. nodeClick
 * steps through the stored route with the prev and next buttons.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class SiteMapMapActivity extends BaseActivity {
	SiteMapMapActivity activity = this;

	MapView mapView;
	private Button locateButton;
	private LocationClient locationClient;
	/**
	 * Filled by the location client and shared with myLocationOverlay through setData; searchRoute
	 * takes its route start from here.
	 */
	LocationData locationData = null;
	public LocationListener locationListener = new LocationListener(this);
	boolean locating = false;

	/**
	 * True until the first location fix, which moves the map to the user.
	 */
	boolean busy = true;

	private Bundle itemBundle;
	private CodeDao dictHelper;
	private String cityCode;

	PopupOverlay popupOverlay = null;
	TextView popupText = null;

	Button myLocationButton = null;
	MyLocationTapOverlay myLocationOverlay = null;
	MapController mapController = null;
	PoiOverlay stationOverlay = null;

	OverlayItem selectedItem = null;
	private ArrayList<OverlayItem> overlayItems = null;

	private View popupView = null;
	View popupInfo = null;
	View popupLeft = null;
	View popupRight = null;

	/**
	 * Site coordinates in degrees, parsed from the bundle's JD and WD strings.
	 */
	double longitude = 0;
	double latitude = 0;

	MKRoute route = null; // 保存路线搜索返回的路线
	TransitOverlay transitOverlay = null;
	RouteOverlay routeOverlay = null;
	Button prevButton = null;
	Button nextButton = null;

	/**
	 * The start value -2 fails nodeClick's lower bound of -1, so browsing does nothing until
	 * stepIndex is set to -1 or above; from -1, a next press moves to index 0.
	 */
	int stepIndex = -2; // 节点索引,供浏览节点时使用

	/**
	 * nodeClick browses 0 and 2 by MKRoute steps and 1 by transitOverlay items; the initial -1
	 * matches neither branch.
	 */
	int searchType = -1; // 搜索的类型，在显示时区分

	private MKSearch search = null; // 搜索模块

	/**
	 * A single NodeClickListener serves both step buttons, which start hidden; the search module
	 * is bound to the app's map manager, and RouteSearchListener receives its results.
	 */
	private void initSearch() {
		IntegratedApp app = (IntegratedApp) activity.getApplication();
		prevButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		NodeClickListener nodeClickListener = new NodeClickListener(this);
		prevButton.setOnClickListener(nodeClickListener);
		nextButton.setOnClickListener(nodeClickListener);

		search = new MKSearch();
		search.init(app.getMapManager(), new RouteSearchListener(this));
	}

	private void initLocation() {
		// 定位初始化
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// GPS is enabled, coordinates come in the bd09ll latitude/longitude system, and a fix is
		// requested every 5000 ms.
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.start();

		// stationOverlay must already exist here: initOverlays creates it, and it is added to the
		// map right after the location overlay.
		myLocationOverlay = new MyLocationTapOverlay(this, mapView);
		myLocationOverlay.setData(locationData);
		mapView.getOverlays().add(myLocationOverlay);
		mapView.getOverlays().add(stationOverlay);
		myLocationOverlay.enableCompass();
		mapView.refresh();
	}

	private void initOverlays() {
		myLocationButton = new Button(activity);
		myLocationButton.setTextSize(18);
		myLocationButton.setText("您的当前位置");
		myLocationButton.setTextColor(0xff666666);
		// 弹出的view
		popupView = getLayoutInflater().inflate(R.layout.custom_text_view, null);

		popupInfo = popupView.findViewById(R.id.popinfo);
		popupLeft = popupView.findViewById(R.id.popleft);
		popupRight = popupView.findViewById(R.id.popright);
		popupText = ((TextView) popupView.findViewById(R.id.textcache));

		// 弹出View的点击监听
		popupOverlay = new PopupOverlay(mapView, new PopupItemClickListener(this));

		// 网点位置
		stationOverlay = new PoiOverlay(this, getResources().getDrawable(R.drawable.nav_turn_via_1), mapView);
		// GeoPoint takes integer micro-degrees, so a latitude of 30.5 becomes 30500000; the cast
		// drops any digits beyond the sixth decimal.
		GeoPoint p = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		OverlayItem item = new OverlayItem(p, itemBundle.getString("BMMC"), itemBundle.getString("LXDZ"));
		stationOverlay.addItem(item);
		overlayItems = new ArrayList<OverlayItem>();
		overlayItems.addAll(stationOverlay.getAllItem());

		mapController.animateTo(p);
	}

	private void initMap() {
		mapView = (MapView) activity.findViewById(R.id.bmapView);
		mapController = mapView.getController();
		// 地图缩放
		mapView.getController().setZoom(14);// 地图初始化的比例
		mapView.getController().enableClick(true);
		mapView.setBuiltInZoomControls(false);// 不显示内置的缩放控件
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_map_map);
		locateButton = (Button) findViewById(R.id.btnLocation);
		Button returnButton = (Button) findViewById(R.id.reback_btn);
		Button btnReset = (Button) findViewById(R.id.right_btn);
		returnButton.setOnClickListener(new SiteMapMapBackListener(this));
		btnReset.setOnClickListener(new ResetMapClickListener(this));

		Intent passIntent = getIntent();
		itemBundle = passIntent.getBundleExtra("item");

		dictHelper = new CodeDao(activity);
		// cityCode holds the dictionary remark for the site's FZJG, not the code itself, and route
		// searches pass it as the city.
		cityCode = dictHelper.queryCodeRemark(itemBundle.getString("FZJG"));

		// Double.valueOf throws if JD or WD is missing or not numeric, so the bundle must carry
		// both as number strings.
		longitude = Double.valueOf(itemBundle.getString("JD"));
		latitude = Double.valueOf(itemBundle.getString("WD"));
		initMap();
		initOverlays();
		initLocation();
		initSearch();
		locateButton.setOnClickListener(new MapActionClickListener(this));
	}

	/**
	 * 触发一次定位
	 */
	public void requestLocate() {
		// Flags a pending request before asking the location client for an immediate fix.
		locating = true;
		locationClient.requestLocation();
		Toast.makeText(activity, "正在定位……", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 搜索路线
	 * @param way
	 *            0:驾车，2:公交
	 */
	void searchRoute(int way) {

		// Old results are dropped and the step buttons hidden, so nodeClick cannot browse the
		// previous route while the new search runs.
		route = null;
		routeOverlay = null;
		transitOverlay = null;
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		MKPlanNode start = new MKPlanNode();
		// The start is the latest fix in locationData and the end is the site, both converted to
		// micro-degrees.
		start.pt = new GeoPoint((int) (locationData.latitude * 1E6), (int) (locationData.longitude * 1E6));

		MKPlanNode end = new MKPlanNode();
		end.pt = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));

		// 公交车方案
		if (way == 2) {
			// A way other than 0 or 2 starts no search; results arrive later in
			// RouteSearchListener.
			search.transitSearch(cityCode, start, end);
		}
		// 驾车方案
		if (way == 0) {
			search.drivingSearch(cityCode, start, cityCode, end);
		}
	}

	/**
	 * 响应节点浏览按钮
	 * 
	 * @param v
	 *            按钮
	 */
	public void nodeClick(View v) {
		// A fresh popup view is inflated on every press, replacing the one from initOverlays,
		// before its text is rendered to a bitmap.
		popupView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText = ((TextView) popupView.findViewById(R.id.textcache));
		if (searchType == 0 || searchType == 2) {
			// Valid stepIndex for route steps runs from -1 to getNumSteps() - 1. With 4 steps,
			// next presses move from -1 to 0, 1, 2, 3 and stop at 3; prev presses stop at 0.
			if (stepIndex < -1 || route == null || stepIndex >= route.getNumSteps()) {
				return;
			}

			// 上一个节点

			if (prevButton.equals(v) && stepIndex > 0) {
				// 索引减
				stepIndex--;
				// 移动至某个点(节点)
				mapView.getController().animateTo(route.getStep(stepIndex).getPoint());

				popupText.setBackgroundResource(R.drawable.popup);
				popupText.setText(route.getStep(stepIndex).getContent());
				// The step text is shown as a bitmap anchored at the step's point with a vertical
				// offset of 5.
				popupOverlay.showPopup(BitmapUtil.getBitmapFromView(popupText), route.getStep(stepIndex).getPoint(), 5);
			}

			// 下一个节点
			if (nextButton.equals(v) && stepIndex < (route.getNumSteps() - 1)) {
				stepIndex++;
				mapView.getController().animateTo(route.getStep(stepIndex).getPoint());
				popupText.setBackgroundResource(R.drawable.popup);
				popupText.setText(route.getStep(stepIndex).getContent());
				popupOverlay.showPopup(BitmapUtil.getBitmapFromView(popupText), route.getStep(stepIndex).getPoint(), 5);
			}
		}

		// Transit browsing uses transitOverlay items and a narrower range: prev stops at index 1
		// and next at size - 2. With 5 items, next presses go -1, 0, 1, 2, 3, and prev from 3 goes
		// back only to 1, so index 4 is never reached by stepping.
		if (searchType == 1 && stepIndex >= -1 && transitOverlay != null && stepIndex < transitOverlay.getAllItem().size()) {
			// 上一个节点

			if (prevButton.equals(v) && stepIndex > 1) {
				// 索引减
				stepIndex--;
				// 移动至某个点(节点)
				mapView.getController().animateTo(transitOverlay.getItem(stepIndex).getPoint());

				popupText.setBackgroundResource(R.drawable.popup);
				popupText.setText(transitOverlay.getItem(stepIndex).getTitle());
				popupOverlay.showPopup(BitmapUtil.getBitmapFromView(popupText), transitOverlay.getItem(stepIndex).getPoint(), 5);
			}

			// 下一个节点
			if (nextButton.equals(v) && stepIndex < (transitOverlay.getAllItem().size() - 2)) {
				stepIndex++;
				// 移动至某个点

				mapView.getController().animateTo(transitOverlay.getItem(stepIndex).getPoint());

				popupText.setBackgroundResource(R.drawable.popup);
				popupText.setText(transitOverlay.getItem(stepIndex).getTitle());
				popupOverlay.showPopup(BitmapUtil.getBitmapFromView(popupText), transitOverlay.getItem(stepIndex).getPoint(), 5);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The location client is stopped before the map view is destroyed, and the base class's
		// onDestroy runs last.
		if (locationClient != null)
			locationClient.stop();
		mapView.destroy();
		if (dictHelper != null) {
			dictHelper.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause, resume and instance state are forwarded so the MapView follows the activity
		// lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

}
