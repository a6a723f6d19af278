/*
 * Fetches a trade list and a list of videos from a remote API, or offline falls back to a local
 * database and stored JSON, then shows the trades in a two-column grid and plays the videos in a
 * VideoView with custom play, next, previous, rotate and seek controls. onCreate sets context,
 * dirPath, controllerView, apiInterface and videoView before calling initUi. initUi makes the
 * network call, and its callback stores the trades, merges the videos into a saved size list and
 * hands the first URL to playVideo. playVideo decides between playing a local file in dirPath,
 * streaming the URL while a download runs, or falling back to the first video when offline.
 * Playback state is shared through pos, playingPosition, isFirst, isFirstTime and isPlaying, and
 * through two timers: one hides the controls after five seconds and the other keeps the seek bar
 * moving.
 */
package com.landalia.tradenew.activity

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.annotation.Nullable
import android.support.annotation.RequiresApi
import android.support.design.widget.NavigationView
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.view.MenuItemCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import com.google.gson.Gson
import com.landalia.tradenew.R
import com.landalia.tradenew.adapters.HomeSlidingAdapter
import com.landalia.tradenew.adapters.TradeListAdapter
import com.landalia.tradenew.api.ApiClient
import com.landalia.tradenew.api.api_interface.ApiInterface
import com.landalia.tradenew.database.LandaliaTradeDb
import com.landalia.tradenew.database.tasks.CheckSizeTask
import com.landalia.tradenew.database.tasks.VideoDownloader
import com.landalia.tradenew.receiver.InternetBroadcastListener
import com.landalia.tradenew.request.TradeListRequest
import com.landalia.tradenew.response.LoginData
import com.landalia.tradenew.response.TradeData
import com.landalia.tradenew.response.TradeList
import com.landalia.tradenew.response.Video
import com.landalia.tradenew.response.VideoList
import com.landalia.tradenew.response.VideoListObject
import com.landalia.tradenew.response.VideoSize
import com.landalia.tradenew.response.VideoSizeObject
import com.landalia.tradenew.util.PathUtil
import com.landalia.tradenew.util.SharedPrefUtil
import com.landalia.tradenew.util.UiUtil
import com.landalia.tradenew.util.Util
import com.landalia.tradenew.viewmodel.CounterDowViewModel
import com.khizar1556.mkvideoplayer.MKPlayer

import java.io.File

import retrofit2.Call
import retrofit2.Response

class DashBoard : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    ViewPager.OnPageChangeListener, MKPlayer.playerCallbacks, View.OnClickListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Required by MKPlayer.playerCallbacks and left empty; the on-screen next and previous buttons
     * are handled in onClick.
     */
    override fun onNextClick() {
    }

    override fun onPreviousClick() {
    }

    var homePager: ViewPager? = null
    var tradeSlidingVideoAdapter: HomeSlidingAdapter? = null
    private var badgeIcon: LayerDrawable? = null
    private lateinit var mDrawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    /**
     * Assigned in onCreateOptionsMenu; setupBadge is only called after that assignment, so its
     * observer can touch this view.
     */
    lateinit var textCartItemCount: TextView
    private lateinit var videoView: VideoView
    private lateinit var seekProgress: SeekBar
    private lateinit var mProgressBar: ProgressBar
    private lateinit var play: ImageView
    private lateinit var previous: ImageView
    private lateinit var next: ImageView
    private lateinit var tradeListView: RecyclerView
    /**
     * Trades from the last successful response; the same list is written to the database for
     * offline starts.
     */
    private var data: List<TradeData>? = null
    private lateinit var context: Context
    private var apiInterface: ApiInterface? = null
    /**
     * Parsed from the "loginData" preference in initUi; onCreate dereferences it with !! right
     * after initUi, so the screen expects a saved login to exist.
     */
    private var loginData: LoginData? = null
    private lateinit var count: TextView
    private lateinit var rotate: ImageView
    private lateinit var controllerView: RelativeLayout
    private var mkplayer: MKPlayer? = null
    private var counterDowViewModel: CounterDowViewModel? = null
    private var from: String? = null
    var mCartItemCount = 10
    private var isSeeking = false
    /**
     * Renders the one-based position against the total, so position 2 of 5 videos shows "3/5";
     * with no videos the label shows " / ". A null LiveData value would fail at position!!, so
     * every writer stores a number.
     */
    var observer: Observer<Int> = object : Observer<Int> {
        override fun onChanged(@Nullable position: Int?) {
            if(videoLists!=null && videoLists!!.isNotEmpty()) {
                count.text = "${position!! + 1}/${videoLists!!.size}"
            }else{
                count.text = " / "
            }
        }
    }
    /**
     * Reassigned near the end of initUi and only then observed, so values written earlier in
     * initUi go to the previous, unobserved instance.
     */
    private var positionLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    private lateinit var videoLayout: RelativeLayout
    private var videoList: List<Video>? = null
    /**
     * Whether playback should be running; onResume restarts the video only when this is true,
     * while onPause leaves it unchanged.
     */
    private var isPlaying = false
    /**
     * The pending controls-hide timer; resetCountDown cancels it before creating a new one, so at
     * most one hide is pending.
     */
    private var myCountDownTimer:MyCountDownTimer?=null
    /**
     * Videos in use, from the API response or from the stored "videoList" JSON; the offline
     * fallbacks in playVideo index it with !!, so it must be set before any fallback runs.
     */
    private var videoLists:List<VideoList>? = null

    companion object {
        /**
         * Playback position in milliseconds, kept in the companion so it is shared by every
         * DashBoard instance and outlives a single activity object; onPause writes it and onResume
         * seeks back to it.
         */
        var pos = 0
        /**
         * Folder that holds downloaded videos, set in onCreate from PathUtil; playVideo and
         * downloadOnlineAndPlay build file paths from it, so neither may run before onCreate.
         */
        private lateinit var dirPath: String
        private var counter = 10
    }

    private fun getPositionRunning(): LiveData<Int> {
        return positionLiveData
    }

    fun getPos(): Int {
        return pos
    }

    /*set initial value of declared variable*/
    private fun initUi() {
        // Needs context, apiInterface, navigationView, videoView, controllerView and dirPath
        // already assigned by onCreate, because the code below and the callbacks it registers use
        // them.
        count = findViewById(R.id.count)
        rotate = findViewById(R.id.rotate)
        rotate.setOnClickListener(this)
        seekProgress = findViewById(R.id.seekProgress)
        seekProgress.setOnSeekBarChangeListener(this)
        mProgressBar = findViewById(R.id.mProgressBar)
        videoLayout = findViewById(R.id.videoLayout)
        videoLayout.setOnClickListener(this)
        play = findViewById(R.id.play)
        previous = findViewById(R.id.previous)
        next = findViewById(R.id.next)
        play.setOnClickListener(this)
        previous.setOnClickListener(this)
        next.setOnClickListener(this)
        tradeListView = findViewById(R.id.tradeListView)
        tradeListView.hasFixedSize()
        tradeListView.itemAnimator = DefaultItemAnimator()
        // Two columns, filled top to bottom, with each cell taking the height of its own content.
        tradeListView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Gson returns null for an empty string, so with no saved login the whole block below is
        // skipped, including the network call and the drawer menu choice.
        val savedLoginData = SharedPrefUtil.getSharedPref(context, "loginData", "")
        loginData = Gson().fromJson(savedLoginData, LoginData::class.java)
        if (loginData != null) {
            // Online: fetch fresh data. Offline: read trades from the database and videos from the
            // stored "videoList" JSON.
            if (Util.isNetworkAvailable(context)) {
                UiUtil.showProgressDialog(context, "")
                val tradeListRequest = TradeListRequest()
                tradeListRequest.deviceType = "android"
                // The stored push token and device type go out with the access token in the same
                // request body.
                val fcmToken = SharedPrefUtil.getSharedPref(context, "fcmToken", "")
                tradeListRequest.deviceToken = fcmToken
                tradeListRequest.accessToken = loginData!!.accessToken
                val call = apiInterface!!.getTradeList(tradeListRequest)
                // enqueue returns at once, and the callbacks run after initUi has finished, so
                // they write to the LiveData instance created near the end of initUi.
                call!!.enqueue(object : retrofit2.Callback<TradeList> {
                    override fun onFailure(call: Call<TradeList>, t: Throwable) {
                        UiUtil.dismissProgressDialog()
                        Toast.makeText(context, "Unable to login.", Toast.LENGTH_SHORT).show()
                        t.printStackTrace()
                    }

                    override fun onResponse(
                        call: Call<TradeList>,
                        response: Response<TradeList>
                    ) {
                        // the activity is gone, so skip all UI updates
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older
                            // versions check isFinishing instead.
                            if (context != null && (context as Activity).isFinishing()) {
                                return
                            }
                        } else {
                            if (context != null && (context as Activity).isDestroyed()) {
                                return
                            }
                        }

                        UiUtil.dismissProgressDialog()
                        if (response.isSuccessful) {
                            val tradeList: TradeList? = response.body()
                            // A successful response is expected to carry a body whose status is
                            // non-null; a false status shows the server's message instead.
                            if (tradeList!!.status!!) {
                                if (tradeList.data != null && !tradeList.data!!.isEmpty()) {
                                    data = tradeList.data
                                    // Clears the table before inserting, so the offline branch
                                    // later shows exactly the latest server list.
                                    val tradeDao =
                                        LandaliaTradeDb.getDatabase(applicationContext).tradeDaoAccess()
                                    tradeDao.deleteAll()
                                    tradeDao.insertMultipleTrade(data)
                                    tradeListView.adapter = TradeListAdapter(context, data)
                                } else {
                                    Toast.makeText(context, "No Data Found.", Toast.LENGTH_SHORT)
                                        .show()
                                }
                                if (tradeList.videos != null && tradeList.videos.size > 0) {
                                    mProgressBar.visibility = View.VISIBLE
                                   videoLists=tradeList.videos
                                    var list:MutableList<VideoSize> = ArrayList()
                                    val gson = Gson()
                                    // Each VideoSize pairs a video's name and URL with a size
                                    // string, and an empty size means no value is known yet;
                                    // playVideo reads this same "sizeList" preference.
                                    val videoSizeObject = gson.fromJson(SharedPrefUtil.getSharedPref(context,"sizeList",""),VideoSizeObject::class.java)

                                    if(videoSizeObject!=null && videoSizeObject.videoSizeListInMemory!=null && videoSizeObject.videoSizeListInMemory.isNotEmpty()){

                                        list.addAll(videoSizeObject.videoSizeListInMemory)

                                        if(list.isNullOrEmpty()){
                                            list= ArrayList()
                                            for(i in videoLists!!.indices){
                                                val videoSize=VideoSize()
                                                videoSize.name=videoLists!![i].name
                                                videoSize.url=videoLists!![i].url
                                                videoSize.size=""
                                                list.add(videoSize)

                                            }

                                        }else{

                                            // Adds each video whose URL, ignoring case, is not yet
                                            // stored. For example, stored [a, b] and videos [b,
                                            // c]: b matches at index 1 and breaks, c reaches the
                                            // last index unmatched and is appended, giving [a, b,
                                            // c]. The j range is fixed when each inner loop
                                            // starts, so an appended entry is never scanned in the
                                            // same pass. Entries are never removed.
                                            for(i in videoLists!!.indices){
                                                for(j in list.indices){
                                                    if(videoLists!![i].url.equals(list[j].url,true)){
                                                        break
                                                    }
                                                    if(j==list.size-1){
                                                        val videoSize=VideoSize()
                                                        videoSize.name=videoLists!![i].name
                                                        videoSize.url=videoLists!![i].url
                                                        videoSize.size=""
                                                        list.add(videoSize)
                                                    }
                                                }

                                            }
                                        }
                                    }else{
                                        // No usable stored list, so one entry with an empty size
                                        // is created for every video.
                                        for(i in videoLists!!.indices){
                                            val videoSize=VideoSize()
                                            videoSize.name=videoLists!![i].name
                                            videoSize.url=videoLists!![i].url
                                            videoSize.size=""
                                            list.add(videoSize)

                                        }
                                    }
                                    // The merged list is saved before CheckSizeTask receives it,
                                    // so the task and playVideo start from the same entries.
                                    val videoSizeObject2=VideoSizeObject()
                                    videoSizeObject2.videoSizeListInMemory=list
                                    SharedPrefUtil.setSharedPref(context,"sizeList",Gson().toJson(videoSizeObject2))
                                    CheckSizeTask(context,list).execute()
                                    // Loads the first video and resets the counter to "1/N".
                                    // Because isFirst is still true, this load only shows the
                                    // first frame, paused.
                                    playVideo(videoLists!![0].url)
                                    playingPosition=0
                                    positionLiveData.value=playingPosition
                                    // The full list is stored under "videoList" so an offline
                                    // start can play the same videos.
                                    val videoObject = VideoListObject()
                                    videoObject.videoLists=tradeList.videos
                                    val videoList=Gson().toJson(videoObject)
                                    SharedPrefUtil.setSharedPref(context, "videoList", videoList)
                                } else {
                                    // An empty or null video list hides the player; whatever came
                                    // back is still stored, so a later offline start also finds
                                    // nothing to play.
                                    videoView.visibility = View.GONE

                                    videoLists=tradeList.videos
                                    val videoObject = VideoListObject()
                                    videoObject.videoLists=tradeList.videos
                                    val videoList=Gson().toJson(videoObject)
                                    SharedPrefUtil.setSharedPref(context, "videoList", videoList)
                                }
                            } else {
                                Toast.makeText(context, tradeList.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            } else {
                // The observer rebuilds the adapter each time the stored trades change while this
                // activity is started.
                LandaliaTradeDb.getDatabase(applicationContext).tradeDaoAccess()
                    .getAllTrade()!!.observe(this, object : Observer<List<TradeData>> {
                        override fun onChanged(@Nullable tradeList: List<TradeData>?) {
                            System.out.print(tradeList)
                            tradeListView.adapter = TradeListAdapter(context, tradeList)
                        }
                    })

                // An empty "videoList" preference skips the block entirely, leaving the player
                // visible with nothing loaded.
                val strDownloadedList = SharedPrefUtil.getSharedPref(context, "videoList", "")
                if (strDownloadedList != null && strDownloadedList.isNotEmpty()) {
                    val videoObject = Gson().fromJson(strDownloadedList,VideoListObject::class.java)
                    if(videoObject!=null && videoObject.videoLists!=null){
                    videoLists=videoObject.videoLists

                    if(videoLists!=null && videoLists!!.size>0){
                        // playingPosition keeps its initial 0 here, which matches this first
                        // video.
                        playVideo(videoLists!![0].url)
                    }else{
                        videoView.visibility=View.GONE
                    }
                    }else{
                        videoView.visibility=View.GONE
                    }
                }

            }

            // The drawer menu is picked in this order: am_ftr_access "yes" with country India
            // gives india_frt_menu; India alone gives india_menu; am_ftr_access "yes" alone gives
            // ftr_drawer; anything else gives dashboard_drawer. All comparisons ignore case, and
            // Kotlin's nullable equals returns false for a null country.
            if (loginData != null && loginData!!.am_ftr_access != null && loginData!!.am_ftr_access.equals(
                    "yes",
                    ignoreCase = true
                ) && loginData!!.country.equals("india", ignoreCase = true)
            ) {
                navigationView.menu.clear()
                navigationView.inflateMenu(R.menu.india_frt_menu)
            } else {
                if (loginData != null && loginData!!.country != null && loginData!!.country.equals(
                        "india",
                        ignoreCase = true
                    )
                ) {
                    navigationView.menu.clear()
                    navigationView.inflateMenu(R.menu.india_menu)
                } else {
                    if (loginData != null && loginData!!.am_ftr_access != null && loginData!!.am_ftr_access.equals(
                            "yes",
                            ignoreCase = true
                        )
                    ) {
                        navigationView.menu.clear()
                        navigationView.inflateMenu(R.menu.ftr_drawer)
                    } else {
                        navigationView.menu.clear()
                        navigationView.inflateMenu(R.menu.dashboard_drawer)
                    }

                }
            }
        }
        /*PricingList*/
        val layoutPricing = findViewById<LinearLayout>(R.id.layoutPricing)
        layoutPricing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(applicationContext, PricelistActivity::class.java)
                startActivity(intent)
            }
        })

        /*AskQueryActivity*/
        val layoutAskQuery = findViewById<LinearLayout>(R.id.layoutAskQuery)
        layoutAskQuery.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(applicationContext, AskQueryActivity::class.java)
                startActivity(intent)
            }
        })


        /*Customer care(call)*/
        val layoutCustomerCare = findViewById<LinearLayout>(R.id.layoutCustomerCare)
        layoutCustomerCare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dials support_no only when CALL_PHONE is granted; otherwise the tap does
                // nothing, unlike the drawer item, which opens CustomerCareActivity instead.
                val intent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + loginData!!.support_no))
                if (ContextCompat.checkSelfPermission(
                        this@DashBoard,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startActivity(intent)
                } else {
                    return
                }
            }
        })
        // Seeds the counter with 0 and observes it with the activity's lifecycle, so the label
        // updates once the activity is started.
        positionLiveData = MutableLiveData<Int>()
        positionLiveData.value = 0
        getPositionRunning().observe(this, observer)
    }

    /**
     * True until the first play, next or previous tap. It decides whether the play button loads
     * the first video or toggles pause and resume.
     */
    private var isFirstTime=true


    /**
     * Finds the local copy by the name after the last "/" of the URL in dirPath. An existing file
     * whose duration is within 1000 ms of the stored size is played locally: with size "60000", a
     * 59500 ms file plays offline, while a 30000 ms file is downloaded again if online. An empty
     * size, no matching entry or no stored list also plays the local file. Any case that cannot
     * play while offline jumps back to the first video.
     */
    fun playVideo(url:String?){
        if(url==null){
            Toast.makeText(context, "Invalid url.", Toast.LENGTH_SHORT).show()
            return
        }
        // A URL with no "/" gives lastIndexOf -1, so the whole URL becomes the file name.
        val fileName = url.substring(url.lastIndexOf("/")+1,url.length);
        val file = File(dirPath, fileName)
        if(file.exists()){
            // MediaPlayer.create returns null when the file cannot be opened, and that case falls
            // through to a new download or the offline fallback below.
            val mediaPlayer = MediaPlayer.create(context,Uri.fromFile(file))
            if(mediaPlayer!=null) {
                val duration = mediaPlayer.duration.toLong()
                val gson = Gson()
                val videosizeobj =  gson.fromJson(SharedPrefUtil.getSharedPref(context,"sizeList",""),VideoSizeObject::class.java)
                if(videosizeobj!=null && videosizeobj.videoSizeListInMemory!=null && videosizeobj.videoSizeListInMemory.isNotEmpty()){
                    for(i in 0 until videosizeobj.videoSizeListInMemory.size){

                        if(url.equals(videosizeobj.videoSizeListInMemory[i].url,true)){
                            if(videosizeobj.videoSizeListInMemory[i].size!=null && videosizeobj.videoSizeListInMemory[i].size.trim().isNotEmpty()) {
                                // The stored size is read as a number of milliseconds and compared
                                // with the file's duration, allowing a one-second shortfall.
                                if(duration>=videosizeobj.videoSizeListInMemory[i].size.toLong()-1000){
                              playoffline(file.absolutePath)
                                    break;
                                }else{
                                    if(Util.isNetworkAvailable(context)){
                                    downloadOnlineAndPlay(file, url, fileName)
                                    }else {
                                        // Offline fallback: sets the counter to "1/N", shows the
                                        // pause icon, stops the seek-bar timer, clears pos and
                                        // shows the controls for five seconds, then loads the
                                        // first video.
                                        playingPosition = 0
                                        positionLiveData.value = playingPosition
                                        play.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                this,
                                                android.R.drawable.ic_media_pause
                                            )
                                        )
                                        progressCountDownTimer?.cancel()
                                        pos = 0
                                        resetCountDown()
                                        // retrying the first video with itself would never end
                                        if (url != videoLists!![0].url) {
                                            playVideo(videoLists!![0].url)
                                        }
                                    }
                                    break;
                                }

                            }
                            else{
                                playoffline(file.absolutePath)
                                break
                            }

                        }else if(i==videosizeobj.videoSizeListInMemory.size-1){
                            // No stored size matches this URL, so the file is played as it is.
                            playoffline(file.absolutePath)
                        }
                    }
                }else{
                playoffline(file.absolutePath)
                }
            }else if(Util.isNetworkAvailable(context)){
                downloadOnlineAndPlay(file, url, fileName)
            }else{
                // The file exists but cannot be opened and there is no network, so the same
                // first-video fallback runs.
                playingPosition = 0
                positionLiveData.value = playingPosition
                play.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        android.R.drawable.ic_media_pause
                    )
                )
                progressCountDownTimer?.cancel()
                pos = 0
                resetCountDown()
                if (url != videoLists!![0].url) {
                    playVideo(videoLists!![0].url)
                }
            }

        }else{
            if(Util.isNetworkAvailable(context)) {
                downloadOnlineAndPlay(file,url,fileName)
            }else{
                // No local file and no network: the counter goes to "1/N" and the first video is
                // tried. If that is this same URL, nothing more is loaded.
                playingPosition = 0
                positionLiveData.value = playingPosition
                if (url != videoLists!![0].url) {
                    playVideo(videoLists!![0].url)
                }
            }
        }
    }

    /**
     * Streams the remote URL in the VideoView while VideoDownloader writes a fresh copy to
     * dirPath/fileName. Any existing file is deleted first, because it was either missing,
     * unreadable or shorter than its stored size. The very first load only shows a paused first
     * frame; every later load starts playback at once.
     */
    private fun downloadOnlineAndPlay(file:File,url:String,fileName: String){
        videoView.setVideoURI(Uri.parse(url))
        if (isFirst) {
            isFirst = false
            mProgressBar.visibility = View.GONE
            isPlaying = false //setting media playing status to be false
            videoView.seekTo(5) //To display first frame
            play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play))

        } else {
            videoView.start()
        }

        if(file.exists()){
            file.delete()
        }

       VideoDownloader().execute(url,dirPath+"/"+fileName,dirPath,fileName)
    }

    /**
     * Same first-load handling as downloadOnlineAndPlay, but the source is the absolute path of
     * the local file.
     */
    private fun playoffline(url:String){
        videoView.setVideoURI(Uri.parse(url))
        if (isFirst) {
            isFirst = false
            mProgressBar.visibility = View.GONE
            isPlaying = false //setting media playing status to be false
            videoView.seekTo(5) //To display first frame
            play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_play))

        } else {
            videoView.start()
        }
    }

    /**
     * Shows the controls and restarts a 5000 ms timer that hides them in
     * MyCountDownTimer.onFinish. Cancelling the old timer first means each call gives the controls
     * a full five seconds from now.
     */
    private fun resetCountDown(){

        if(myCountDownTimer!=null) {
            myCountDownTimer?.cancel()
        }
        controllerView.visibility=View.VISIBLE
        myCountDownTimer=MyCountDownTimer(5000,1000)
        myCountDownTimer?.start()
    }





    /**
     * Uses a view model scoped to this activity and shows the first counter's count on the badge,
     * capped at 99, so a count of 150 shows "99". A count of 0, or a null or empty list, hides the
     * badge.
     */
    private fun setupBadge() {
        counterDowViewModel =
            ViewModelProviders.of(this).get(CounterDowViewModel::class.java)
        counterDowViewModel!!.getCounterList().observe(this, Observer { counters ->
            if (textCartItemCount != null) {

                if (counters != null && !counters.isEmpty()) {
                    if (counters[0].count == 0) {
                        if (textCartItemCount.visibility != View.GONE) {
                            textCartItemCount.visibility = View.GONE
                        }
                    } else {
                        textCartItemCount.text = Math.min(counters[0].count, 99).toString()
                        if (textCartItemCount.visibility != View.VISIBLE) {
                            textCartItemCount.visibility = View.VISIBLE
                        }
                    }
                } else {
                    textCartItemCount.visibility = View.GONE
                }
            }
        })

    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.play -> {
                // Every play tap keeps the controls on screen for another five seconds.
                resetCountDown()


                // The first tap, unless next or previous came first, loads and starts the first
                // video. Later taps toggle pause and resume, saving pos on pause and seeking back
                // to it on resume.
                if(isFirstTime){
                    isFirstTime=false
                    if(videoLists!=null && videoLists!!.size>0 && videoLists!![0]!=null && videoLists!![0].url!=null){
                    // Once an earlier load has cleared isFirst, this playVideo call reaches
                    // videoView.start(), so the paused first frame shown after initUi begins
                    // playing.
                    playVideo(videoLists!![0].url)
                        isPlaying = true
                        mProgressBar.visibility = View.VISIBLE
                        play.setImageDrawable(ContextCompat.getDrawable(this, android.R.drawable.ic_media_pause))
                        scheduleSeekBAr()
                    }

                }else {
                    if (videoView.isPlaying) {
                        isPlaying = false
                        // The position is saved before pausing, so the resume branch and onResume
                        // can seek back to it.
                        pos = videoView.currentPosition
                        videoView.pause()
                        play.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                android.R.drawable.ic_media_play
                            )
                        )

                    } else {
                        isPlaying = true
                        // Resumes and seeks to pos, which onProgressChanged may have moved while
                        // paused, then restarts the seek-bar timer.
                        videoView.start()
                        videoView.seekTo(pos)
                        play.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                android.R.drawable.ic_media_pause
                            )
                        )
                        scheduleSeekBAr()
                    }
                }
            }
            R.id.next -> {
                play.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        android.R.drawable.ic_media_pause
                    )
                )
                // The old timer tracked the previous video; pos is cleared so the new video is not
                // sought to the old offset.
                progressCountDownTimer?.cancel()
                pos = 0
                resetCountDown()
                if(videoLists!=null && videoLists!!.size>0){
                // Next wraps from the last video to the first. For example, with 4 videos,
                // position 3 goes to 0. The position is set before playVideo, so its offline
                // fallback to the first video keeps "1/N".
                isFirstTime=false
                if(playingPosition!=videoLists!!.size-1) {
                    playingPosition += 1
                    positionLiveData.value = playingPosition
                    playVideo(videoLists!![playingPosition].url)
                }else{

                    playingPosition=0
                    positionLiveData.value=playingPosition
                    playVideo(videoLists!![0].url)
                }
                    scheduleSeekBAr()
                }
            }
            // Previous wraps from the first video to the last. For example, with 4 videos position
            // 0 goes to 3.
            R.id.previous -> {
                play.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        android.R.drawable.ic_media_pause
                    )
                )
                progressCountDownTimer?.cancel()
                pos = 0
                resetCountDown()
                if(videoLists!=null && videoLists!!.size>0){
                isFirstTime=false
                if(playingPosition!=0) {
                    playingPosition -= 1
                    positionLiveData.value = playingPosition
                    playVideo(videoLists!![playingPosition].url)
                }else{
                    playingPosition =videoLists!!.size-1
                    positionLiveData.value=playingPosition
                    playVideo(videoLists!![playingPosition].url)
                }
                    scheduleSeekBAr()
                }
            }
            // Toggles between sensor landscape with the video filling its parent and portrait with
            // the video at the fixed height from the dimension resource.
            R.id.rotate -> {
                if (this.getResources().configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) {
                    this.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    )
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    videoLayout.setLayoutParams(params)
                } else {
                    this.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    )
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        this.getResources().getDimensionPixelSize(R.dimen._160sdp) // video height in portrait mode
                    )
                    videoLayout.setLayoutParams(params)
                }
            }
            R.id.videoLayout -> {
                // A tap on the video hides visible controls at once, or shows hidden ones for five
                // seconds.
                if (controllerView.visibility == View.VISIBLE) {
                    controllerView.visibility = View.GONE
                } else {
                    resetCountDown()
                }

            }
        }

    }

    /**
     * When a video ends, the next button is clicked, so auto-advance wraps and updates the counter
     * exactly like a manual tap.
     */
    override fun onCompletion(player: MediaPlayer?) {
        next.performClick()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard)
        context = this@DashBoard
        dirPath = PathUtil.getRootDirPath(this)
        controllerView = findViewById(R.id.controllerView)
        from = intent.getStringExtra("from")
        // ApiClient.getClient is asserted non-null; apiInterface must be set before initUi makes
        // the trade-list call.
        apiInterface = ApiClient.getClient(context)!!.create(ApiInterface::class.java)
        videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setOnCompletionListener(this)
        videoView.setOnInfoListener(this)
        videoView.setOnPreparedListener(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        getSupportActionBar()
        // Links the drawer to the toolbar's hamburger icon; the two overrides only call super.
        val toggle = object : ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.drawer_layout),
            findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {
            override fun onDrawerClosed(view: View) {
                super.onDrawerClosed(view)

            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }
        }
        toggle?.setDrawerIndicatorEnabled(true);
        mDrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        mDrawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        val headerLayout = navigationView.getHeaderView(0)
        val txtTesterName = headerLayout.findViewById<TextView>(R.id.txtTesterName)
        val txtTradeName = headerLayout.findViewById<TextView>(R.id.trade)
        val txtEmployeeCode = headerLayout.findViewById<TextView>(R.id.employeeCode)
        val txtCountry = headerLayout.findViewById<TextView>(R.id.txtCountry)
        val userImage = headerLayout.findViewById<ImageView>(R.id.userImage)
        initUi()
        txtTesterName.text = loginData!!.name
        txtTradeName.text = loginData!!.trade
        txtEmployeeCode.text = loginData!!.employeeCode
        txtCountry.text = loginData!!.country
        // Gender picks the avatar, ignoring case; any other value or null uses the default user
        // image.
        if (loginData!!.gender != null) {
            if (loginData!!.gender.equals("male", ignoreCase = true)) {
                userImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.male))
            } else if (loginData!!.gender.equals("female", ignoreCase = true)) {
                userImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.female))
            } else {
                userImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.user_img))
            }
        } else {
            userImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.user_img))
        }

        // Listens for connectivity-change broadcasts with a new InternetBroadcastListener.
        registerReceiver(InternetBroadcastListener(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // When started from a notification, NotificationActivity opens on top of the dashboard.
        if (from != null && from.equals("notification", ignoreCase = true)) {
            startActivity(Intent(this@DashBoard, NotificationActivity::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_menu, menu)
        // The badge lives inside the notification item's custom action view. A click on a custom
        // action view does not reach onOptionsItemSelected by itself, so it is forwarded
        // explicitly.
        val menuItem = menu.findItem(R.id.notification)
        val actionView = MenuItemCompat.getActionView(menuItem)
        textCartItemCount = actionView.findViewById<TextView>(R.id.cart_badge)
        textCartItemCount.visibility = View.GONE
        setupBadge()
        actionView.setOnClickListener { onOptionsItemSelected(menuItem) }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Shows the spinner while buffering. On the first rendered frame it hides the spinner, sets
     * the seek bar and restarts the seek-bar timer, but only if a timer already exists, which
     * scheduleSeekBAr creates.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {

            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                Log.e("INFO listner", "Buffering start")
                mProgressBar.visibility = View.VISIBLE
                return true
            }

            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                Log.e("INFO listner", "Buffering end")
                mProgressBar.visibility = View.GONE
                return true
            }
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                Log.e("INFO listner :", "Rendring start")
                // Whole seconds from integer division. For example, 200000 ms and 50000 ms give
                // 200 and 50, so the bar shows 25 and the new timer runs for 150000 ms.
                val mediaDuration = (videoView.duration / 1000).toLong()
                val curDuration = (videoView.currentPosition / 1000).toLong()

                val percentage = if (mediaDuration != 0L) 100 * curDuration / mediaDuration else 0
                seekProgress.progress = percentage.toInt()
                if (progressCountDownTimer != null) {
                    progressCountDownTimer!!.cancel()
                    progressCountDownTimer = ProgressCountDownTimer(
                        mediaDuration * 1000 - curDuration * 1000,
                        300
                    )
                    progressCountDownTimer!!.start()
                }

                mProgressBar.visibility = View.GONE
                return true
            }
            else -> return false
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId
        when (id) {
            R.id.customerCare -> {
                // Dials directly when CALL_PHONE is granted; otherwise CustomerCareActivity opens
                // instead.
                val intent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + loginData!!.support_no))
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startActivity(intent)
                } else {
                    startActivity(Intent(this@DashBoard, CustomerCareActivity::class.java))
                }

                mDrawerLayout.closeDrawers()
            }
            R.id.pricing -> {
                startActivity(Intent(this@DashBoard, PricelistActivity::class.java))
                mDrawerLayout.closeDrawers()

            }
            R.id.ftr -> {
                startActivity(Intent(this@DashBoard, SelectRoleActivity::class.java))
                mDrawerLayout.closeDrawers()

            }
            R.id.am_referance -> {
                startActivity(Intent(this@DashBoard, AMReferenceToolSearch::class.java))
                mDrawerLayout.closeDrawers()

            }
            // Saves three values, wipes every preference, then writes those three back. Login
            // data, "sizeList" and "videoList" are gone, while the push token and the two day
            // values survive into the login screen.
            R.id.logout -> {
                var date = SharedPrefUtil.getSharedPref(this, "todayDate", "")
                var fcmToken = SharedPrefUtil.getSharedPref(this, "fcmToken", "")
                var ftr = SharedPrefUtil.getSharedPref(this, "todayFtr", "")
                SharedPrefUtil.cleanSharedPrefFile(this)
                SharedPrefUtil.setSharedPref(this, "fcmToken", fcmToken)
                SharedPrefUtil.setSharedPref(this, "todayFtr", ftr)
                SharedPrefUtil.setSharedPref(this, "todayDate", date)
                val intent = Intent(this@DashBoard, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.home -> {
                // intent is the one that started this activity, so home opens a fresh dashboard
                // and closes the current one.
                startActivity(intent)
                finish()
            }

            else -> {
                val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
                drawer.closeDrawer(GravityCompat.START)
            }
        }

        // Returning true marks the tapped item as selected.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        if (id == R.id.notification) {
            startActivity(Intent(this@DashBoard, NotificationActivity::class.java))
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * ViewPager callbacks; only onPageScrolled does anything, printing the page index.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        println("" + position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Saves the position into the shared pos and stops the seek-bar timer. isPlaying is not
        // changed, so onResume restarts the video if it was running.
        if (videoView != null) {
            videoView.pause()
            pos = videoView.currentPosition
        }
        Log.d("POS", pos.toString())
        if (progressCountDownTimer != null)
            progressCountDownTimer?.cancel()
    }

    /**
     * Only logs; playback is started by playVideo's helpers and the play button, not here.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        Log.e("Prepare listner :", "Prepaired")
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags by the user, between onStartTrackingTouch and onStopTrackingTouch, seek the
        // video; timer updates to the bar return here.
        if (!isSeeking) {
            return
        }
        val duration = videoView!!.duration.toLong()
        if (videoView != null) {

            // Progress is a percent of the duration in milliseconds. For example, 25 of 200000 ms
            // seeks to 50000, which play and onResume seek back to.
            val seek = (duration * progress) / 100
            videoView!!.seekTo(seek.toInt())
            pos = seek.toInt()
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks the drawer's first item as checked each time the screen returns.
        val selectedMenuItem = navigationView.menu.getItem(0)
        selectedMenuItem?.setChecked(true)

        if (videoView != null) {
            // isPlaying belongs to this instance while pos is shared, so a new instance only seeks
            // to pos and shows that frame without starting playback.
            if (isPlaying) {
                videoView!!.start()
            }

            videoView!!.seekTo(pos)
            Log.d("RESUME-POS", pos.toString())
        }
        videoView.isPlaying
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private var isFirst = true

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // The timer is stopped so its ticks do not move the thumb under the user's finger.
        isSeeking = true
        // cancel timer
        if (progressCountDownTimer != null) progressCountDownTimer!!.cancel()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Sets the bar from the real position after the seek and restarts the timer for the
        // remaining time. A zero duration skips both, and no timer is created if none existed
        // before.
        isSeeking = false
        val mediaDuration = (videoView.duration / 1000).toLong()
        val curDuration = (videoView.currentPosition / 1000).toLong()
        if (mediaDuration != 0L) {
            val percentage = 100 * curDuration / mediaDuration
            seekProgress.progress = percentage.toInt()
            // start timer
            if (progressCountDownTimer != null) {
                progressCountDownTimer = ProgressCountDownTimer(
                    (mediaDuration * 1000) - (curDuration * 1000),
                    300
                )
                progressCountDownTimer!!.start()
            }
        }
    }

    /**
     * Seek-bar timer; it is cancelled before being replaced in onInfo and scheduleSeekBAr, and
     * onStartTrackingTouch cancels the old one before onStopTrackingTouch replaces it.
     */
    private var progressCountDownTimer: ProgressCountDownTimer? = null


    inner class ProgressCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Runs every 300 ms while the video plays and shows elapsed whole seconds as a percent, so
         * 45 of 180 seconds shows 25. A zero duration skips the update.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (videoView.isPlaying && videoView != null && videoView.duration != 0) {
                val mediaDuration = (videoView.duration / 1000).toLong()
                val curDuration = (videoView.currentPosition / 1000).toLong()

                val percentage = (100 * curDuration) / mediaDuration

                seekProgress.progress = percentage.toDouble().toInt()
            }
        }

        override fun onFinish() {
            // At the end of the remaining time the bar snaps back to 0.
            seekProgress.progress = 0
        }
    }

    //count down timer

    inner class MyCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * Fires five seconds after the last resetCountDown and hides the controls; onTick does
         * nothing.
         */
        override fun onFinish() {
            controllerView.visibility=View.GONE
        }
    }

   /**
    * Index into videoLists of the current video, wrapped by next and previous and mirrored into
    * positionLiveData for the counter label.
    */
   private var playingPosition:Int=0

    /*schedules the seekbar to update it's position*/
    fun scheduleSeekBAr() {
        // Right after playVideo sets a new URI, the player is not yet prepared, and a duration
        // below 1000 ms divides to 0. The bar then shows 0 and the new timer finishes at once, but
        // because the field is non-null, the rendering-start branch in onInfo replaces it with one
        // sized to the real remaining time.
        val mediaDuration = (videoView.duration / 1000).toLong()
        val curDuration = (videoView.currentPosition / 1000).toLong()

        val percentage = if (mediaDuration != 0L) 100 * curDuration / mediaDuration else 0
        seekProgress.progress = percentage.toInt()
        if (progressCountDownTimer != null) progressCountDownTimer!!.cancel()
        progressCountDownTimer = ProgressCountDownTimer(
            mediaDuration * 1000 - curDuration * 1000, 300
        )
        progressCountDownTimer!!.start()

    }

    /*Set position of a video during play*/
    fun setPos() {
        // Copies the current playback position into the shared pos.
        pos = videoView!!.currentPosition
    }

}
