/*
 * Loads lesson, resource, picture-book and audio data through the injected Repository and hands
 * each result to its own observable holder. Each public method follows one path: start work with
 * launchIO, collect the repository flow, and post each emitted value to the matching holder.
 * Errors caught in a flow are only logged under TAG, so on failure observers receive neither a
 * value nor an error. The methods share no state besides these holders, so they can be called in
 * any order.
 */
package com.mitario.logiccard.model

import android.util.Log
import com.telvoro.base.ktx.launchIO
import com.telvoro.base.livedata.MutableResult
import com.telvoro.base.mvvm.vm.BaseViewModel
import com.mitario.logiccard.bean.CurriculumInfoBean
import com.mitario.logiccard.bean.PictureBookInfoBean
import com.mitario.logiccard.bean.ResourceInfoIdBean
import com.mitario.logiccard.bean.UserSubmitAndAddBean
import com.mitario.logiccard.bean.VideoInfoAndPlayInfoBean
import com.mitario.logiccard.net.Repository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import okhttp3.RequestBody

class CardPlayViewModel(private val repo: Repository):BaseViewModel() {
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    val TAG:String = this::class.java.simpleName
    val curriculumInfoLiveData = MutableResult<CurriculumInfoBean>()
    val pictureBookInfoLiveData = MutableResult<PictureBookInfoBean>()
    val userSubmitAndAddLiveData = MutableResult<UserSubmitAndAddBean>()
    val userCompletedCurriculumLiveData = MutableResult<String>()
    val englishAudioLiveData = MutableResult<VideoInfoAndPlayInfoBean>()
    val chineseAudioLiveData = MutableResult<VideoInfoAndPlayInfoBean>()
    /**
     * Receives the whole resource list for one curriculum and tag in a single post.
     */
    val resourceInfoLiveData  = MutableResult<List<ResourceInfoIdBean>>()


    /**
     * 获取课程信息
     */
    fun curriculumInfo(id:String, groupType:Int){
        launchIO {
            repo.curriculumInfo(id, groupType)
                .catch {
                    Log.d(TAG, "curriculumInfo: $it")
                }
                .collect {
                    // Each emission replaces the previous value, so a flow that emits several
                    // times posts each one in turn.
                    curriculumInfoLiveData.postValue(it)
                }
        }
    }

    /**
     * 获取课程资源信息
     */
    fun resourceInfoId(curriculumId:String, tagId:String) {
        launchIO {
            repo.resourceInfoId(curriculumId, tagId)
                .catch {
                    Log.d(TAG, "resourceInfoId: $it")
                }
                .collect {
                    resourceInfoLiveData.postValue(it)
                }
        }
    }
    /**
     * 获取绘本信息
     */
    fun getPictureBookInfo(id:String) {
        launchIO {
            repo.getPictureBookInfo(id)
                .catch {
                    Log.d(TAG, "pictureBookInfo: $it")
                }
                .collect {
                    pictureBookInfoLiveData.postValue(it)
                }
        }
    }

    /**
     * 提交并保存结果
     */
    fun userSubmitAndAdd( body: RequestBody) {
        launchIO {
            repo.userSubmitAndAdd(body)
                .catch {
                    Log.d(TAG, "userSubmitAndAdd: $it")
                }
                .collect {
                    userSubmitAndAddLiveData.postValue(it)
                }
        }
    }

    /**
     * 上报用户已完成课程
     */
    fun userCompletedCurriculum(body: RequestBody) {
        launchIO {
            repo.userCompletedCurriculum(body)
                .catch {
                    Log.d(TAG, "userSubmitAndAdd: $it")
                }
                .collect {
                    // Posts the raw string result without parsing it.
                    userCompletedCurriculumLiveData.postValue(it)
                }
        }
    }
    /**
     * 获取中文和英文的音频地址
     */
    fun getVideoInfoAndPlayInfo(body: RequestBody,requestTag: String) {
        launchIO {
            repo.getVideoInfoAndPlayInfo(body)
                .catch {
                    Log.d(TAG, "getVideoInfoAndPlayInfo: $it")
                }
                .collect {
                    // Only the exact tag "getChineseAudio" goes to chineseAudioLiveData; any other
                    // tag, including an empty or misspelled one, goes to englishAudioLiveData.
                    if (requestTag == "getChineseAudio") {
                        chineseAudioLiveData.postValue(it)
                    } else {
                        englishAudioLiveData.postValue(it)
                    }
                }
        }
    }

}
