/*
 * Main's body and the natives of Cc18e46a1cb1daf. The pom builds this file into the jar, where
 * load() checks the library's SHA-256, so the digest there changes with every change here.
 */
#include <inttypes.h>
#include <stdio.h>
#include <jni.h>

#define PRINTLN "(Ljava/io/PrintStream;Ljava/lang/String;)V"
#define ROTL64 "(JI)J"

// Main's helpers by id, as name and signature
static const char *const helpers[28][2] = {
  {"m7670d15f660d0cef", "()Ljava/lang/Object;"},
  {"mab75c39910a98a90", "()Ljava/lang/Object;"},
  {"mb36f671d3f4acff6", PRINTLN},
  {"m552f165012057c2e", PRINTLN},
  {"m0389af2dd54bc740", PRINTLN},
  {"me3ebcddcfff653fc", PRINTLN},
  {"m7ec22564466d60d6", "(Ljava/io/BufferedReader;)Ljava/lang/String;"},
  {"mc0fe847db0cb4ef7", "(Ljava/lang/String;)I"},
  {"m918c40592d7ded8a", "(Ljava/lang/String;)I"},
  {"me64adf08e9cec2df", "(Ljava/lang/String;I)C"},
  {"mb9c16bb7f6c97b86", ROTL64},
  {"m3311811914d64eca", ROTL64},
  {"mfa06eedb53e93ac5", ROTL64},
  {"m25b83e4d8c1a499a", ROTL64},
  {"m8703cb8464d722db", ROTL64},
  {"mf7c806e6ff7216fb", ROTL64},
  {"m70b478b449ba3158", ROTL64},
  {"m8b921d5d83f37881", ROTL64},
  {"mba954bbca1a9d184", ROTL64},
  {"mc009495232225083", ROTL64},
  {"m22e840c2e9233e99", "(II)I"},
  {"m9dad2f7c4872592b", "(II)I"},
  {"m78324dd7401e3e5b", ROTL64},
  {"m17439d6eea1d333b", ROTL64},
  {"mad5d59a6de219c9d", PRINTLN},
  {"m9ace6538e37fd5bf", PRINTLN},
  {"m2c9663fb6c0b5e49", PRINTLN},
  {"m667d5ed778816750", PRINTLN},
};

// The helper id that the body opened on this thread, or -1 when the gate is closed
static __thread jint gate = -1;
// The argument array prepared for constructor helper pending_id, held as a global reference
static __thread jobject pending;
static __thread jint pending_id;

// Opens the gate for helper id and calls it. The caller checks for an exception after each call.
#define CALL(type, id, ...) \
  (gate = (id), (*env)->CallStatic##type##Method(env, cls, ids[id], ##__VA_ARGS__))
#define FAILED() (*env)->ExceptionCheck(env)

static jobject static_field(JNIEnv *env, const char *owner, const char *name, const char *sig) {
  const jclass c = (*env)->FindClass(env, owner);
  return (*env)->GetStaticObjectField(env, c, (*env)->GetStaticFieldID(env, c, name, sig));
}

// Prepares {Integer tag, a, b} (b only when given) for constructor helper id, then calls it
static jobject construct(JNIEnv *env, jclass cls, const jmethodID *ids, jint id, jint tag, jobject a,
    jobject b) {
  const jclass integer = (*env)->FindClass(env, "java/lang/Integer");
  const jobject boxed = (*env)->CallStaticObjectMethod(env, integer,
      (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;"), tag);
  if (FAILED()) return NULL;
  const jobjectArray args = (*env)->NewObjectArray(env, b != NULL ? 3 : 2,
      (*env)->FindClass(env, "java/lang/Object"), NULL);
  (*env)->SetObjectArrayElement(env, args, 0, boxed);
  (*env)->SetObjectArrayElement(env, args, 1, a);
  if (b != NULL) (*env)->SetObjectArrayElement(env, args, 2, b);
  pending = (*env)->NewGlobalRef(env, args);
  pending_id = id;
  return CALL(Object, id);
}

static jboolean println(JNIEnv *env, jclass cls, const jmethodID *ids, jint id, jobject out,
    const char *text) {
  const jstring s = (*env)->NewStringUTF(env, text);
  if (s == NULL) return JNI_FALSE;
  CALL(Void, id, out, s);
  (*env)->DeleteLocalRef(env, s);
  return !FAILED();
}

// Main.main: counts the lines and characters of standard input and hashes its text. Any exception
// from a helper leaves main as it is.
static void JNICALL body(JNIEnv *env, jclass cls, jobjectArray argv) {
  jmethodID ids[28];
  for (int k = 0; k < 28; k++) {
    ids[k] = (*env)->GetStaticMethodID(env, cls, helpers[k][0], helpers[k][1]);
    if (ids[k] == NULL) return;
  }
  const jobject out = static_field(env, "java/lang/System", "out", "Ljava/io/PrintStream;");
  const jobject in = static_field(env, "java/lang/System", "in", "Ljava/io/InputStream;");
  const jobject utf8 = static_field(env, "java/nio/charset/StandardCharsets", "UTF_8",
      "Ljava/nio/charset/Charset;");
  if (FAILED()) return;
  const jobject input = construct(env, cls, ids, 1, 4, in, utf8);
  if (FAILED()) return;
  const jobject reader = construct(env, cls, ids, 0, 5, input, NULL);
  if (FAILED()) return;

  if (!println(env, cls, ids, 2, out, "Reads standard input to its end, then prints:")
      || !println(env, cls, ids, 3, out, "  lines   the number of lines")
      || !println(env, cls, ids, 4, out, "  chars   the number of characters, line ends left out")
      || !println(env, cls, ids, 5, out, "  hash64, hash32   a 64-bit and a 32-bit hash of the text")) {
    return;
  }

  int64_t lines = 0, chars = 0;
  uint64_t h = 0xcbf29ce484222325u;
  uint32_t g = 0x811c9dc5u;
  for (;;) {
    const jstring line = CALL(Object, 6, reader);
    if (FAILED()) return;
    if (line == NULL) break;
    lines++;
    chars += CALL(Int, 7, line);
    if (FAILED()) return;
    for (jint i = 0;; i++) {
      const jint n = CALL(Int, 8, line);
      if (FAILED()) return;
      if (i >= n) break;
      const jchar c = CALL(Char, 9, line, i);
      if (FAILED()) return;
      // Ids 10 to 19 take turns for the 64-bit hash, 20 and 21 for the 32-bit one
      h = (uint64_t) CALL(Long, 10 + i % 10, (jlong) (h ^ c), (jint) c) * 0x100000001b3u;
      if (FAILED()) return;
      g = (uint32_t) CALL(Int, 20 + i % 2, (jint) (g ^ c), (jint) c) * 0x01000193u;
      if (FAILED()) return;
    }
    (*env)->DeleteLocalRef(env, line);
  }
  const uint64_t a = (uint64_t) CALL(Long, 22, (jlong) (h ^ (uint64_t) lines), 31);
  if (FAILED()) return;
  const uint64_t b = (uint64_t) CALL(Long, 23, (jlong) (h ^ (uint64_t) chars), 17);
  if (FAILED()) return;
  h = a ^ b;

  char text[32];
  snprintf(text, sizeof text, "lines %" PRId64, lines);
  if (!println(env, cls, ids, 24, out, text)) return;
  snprintf(text, sizeof text, "chars %" PRId64, chars);
  if (!println(env, cls, ids, 25, out, text)) return;
  snprintf(text, sizeof text, "hash64 %016" PRIx64, h);
  if (!println(env, cls, ids, 26, out, text)) return;
  snprintf(text, sizeof text, "hash32 %08" PRIx32, g);
  println(env, cls, ids, 27, out, text);
}

// Binds the natives of the class that the id names
JNIEXPORT void JNICALL Java_lanvorix_q2942937bf0_Cc18e46a1cb1daf_mac331a91d3bf(JNIEnv *env,
    jclass self, jclass cls, jlong id, jobject lookup) {
  static const JNINativeMethod main_natives[] = {
    {"main", "([Ljava/lang/String;)V", (void *) body},
  };
  if (id == 3616616729095184788LL) (*env)->RegisterNatives(env, cls, main_natives, 1);
}

// True only for the helper id that the body opened on this thread; answering closes the gate
JNIEXPORT jboolean JNICALL Java_lanvorix_q2942937bf0_Cc18e46a1cb1daf_m9d27eb09bb91(JNIEnv *env,
    jclass self, jclass cls, jint id) {
  const jboolean open = id >= 0 && id == gate;
  gate = -1;
  return open;
}

// Hands over, and forgets, the argument array prepared for constructor helper id, or null
JNIEXPORT jobjectArray JNICALL Java_lanvorix_q2942937bf0_Cc18e46a1cb1daf_m5c77de692454(
    JNIEnv *env, jclass self, jclass cls, jint id) {
  if (pending == NULL || id != pending_id) return NULL;
  const jobject args = (*env)->NewLocalRef(env, pending);
  (*env)->DeleteGlobalRef(env, pending);
  pending = NULL;
  return args;
}
