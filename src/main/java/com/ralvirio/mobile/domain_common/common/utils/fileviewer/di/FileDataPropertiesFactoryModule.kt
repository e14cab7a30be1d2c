/*
 * Declares two abstract methods that each take a default factory implementation and return it
 * typed as its interface. They pair DefaultFileDataPropertiesFactory with
 * FileDataPropertiesFactory and DefaultUrlFileDataPropertiesFactory with
 * UrlFileDataPropertiesFactory, and the class has no state or bodies.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.di

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.DefaultFileDataPropertiesFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.DefaultUrlFileDataPropertiesFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataPropertiesFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileDataPropertiesFactory

abstract class FileDataPropertiesFactoryModule {
    abstract fun provideFileDataPropertiesFactory(
        impl: DefaultFileDataPropertiesFactory
    ): FileDataPropertiesFactory

    abstract fun provideUrlFileDataPropertiesFactory(
        impl: DefaultUrlFileDataPropertiesFactory
    ): UrlFileDataPropertiesFactory
}
