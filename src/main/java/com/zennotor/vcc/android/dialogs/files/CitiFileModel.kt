/*
 * Models a file entry in one of five states, each a nested subclass sharing name, extension, size
 * and timestamp; only the in-transfer state adds a progress value.
 */
package com.zennotor.vcc.android.dialogs.files

 /**
  * The private constructor leaves the nested classes below as the only possible subclasses.
  */
 abstract class CitiFileModel private constructor(val name: String,
                                                  val extension: String,
                                                  val size: Long,
                                                  val timeStamp: Long){

     class Cancel(name: String, extension: String, size: Long, timeStamp: Long)
         : CitiFileModel(name, extension, size, timeStamp)

     class Download(name: String, extension: String, size: Long, timeStamp: Long)
         : CitiFileModel(name, extension, size, timeStamp)

     class InQueue(name: String, extension: String, size: Long, timeStamp: Long)
         : CitiFileModel(name, extension, size, timeStamp)

     class InTransfer(name: String, extension: String, size: Long, timeStamp: Long, val progress: Long)
         : CitiFileModel(name, extension, size, timeStamp)

     class Upload(name: String, extension: String, size: Long, timeStamp: Long)
         : CitiFileModel(name, extension, size, timeStamp)
 }
