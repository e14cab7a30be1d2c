/*
 * Wraps carousel content in observable LiveData, which starts from an empty CarouselContent, and
 * exposes it as CGWUiData.
 */
package carousel

import androidx.lifecycle.MutableLiveData
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData

class CarouselState(val carouselContent: MutableLiveData<CarouselContent> = MutableLiveData(CarouselContent())) :
    CGWUiData
