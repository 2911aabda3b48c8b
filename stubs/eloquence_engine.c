/*
 * Stand-in for the native speech engine that the voice classes load (libEloquenceDEU.so ...
 * libEloquencePTB.so). The real engine is not available; this plain one is built from this single
 * source once per voice (-DVOICE=DEU etc.) so each voice class finds its library and its own state.
 *
 * It speaks by tones, computed from the text it receives: each letter or digit is a short tone, a
 * space a short silence, and with intonation pauses on, . , ; : ! ? are followed by a longer
 * silence. Audio goes back in chunks through the voice's private audioSamplesReceived(short[]);
 * synthesis ends early when that returns false or when stop was called (from any thread).
 *
 * Settings arrive inline, ahead of the text, as a backquote, letters and a number:
 *   `vN  preset voice 0..7 (base frequency)    `sN  speed, 200 normal, 20 at least (tone length)
 *   `pN  pitch, 100 normal (frequency)          `aN  volume 0..100 (amplitude)
 *   `ipN intonation pauses 0/1                  `abN abbreviations 0/1 (accepted, ignored)
 *   `aoN audio optimization (accepted, ignored)
 * setParameter (j) takes the sample-rate choice: 0 gives 11025, 1 gives 16000 samples a second.
 * Pitch moves the frequency an octave for each 100 from normal: 0 halves it and 200 doubles it.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define JNAME2(v, n) Java_es_cylatro_eloquencetts_voices_Eloquence##v##_##n
#define JNAME1(v, n) JNAME2(v, n)
#define JNAME(n) JNAME1(VOICE, n)

#define CHUNK 1024
#define NORMAL_SPEED 200
#define NORMAL_PITCH 100
#define TONE_SECONDS 0.06

static const double base_frequency[8] = { 120, 220, 300, 90, 110, 240, 200, 100 };

static int initialized = 0;
static int sample_rate = 11025;
static int speed = NORMAL_SPEED, pitch = NORMAL_PITCH, volume = 100, voice = 0, pauses = 1;
static volatile int stop_requested = 0;
static volatile int paused = 0;
static char *pending = NULL;

struct output {
	JNIEnv *env;
	jobject obj;
	jmethodID callback;
	jshort buffer[CHUNK];
	int used;
	int ended;
};

static void flush(struct output *out) {
	if (out->used == 0 || out->ended) return;
	jshortArray array = (*out->env)->NewShortArray(out->env, out->used);
	(*out->env)->SetShortArrayRegion(out->env, array, 0, out->used, out->buffer);
	jboolean more = (*out->env)->CallBooleanMethod(out->env, out->obj, out->callback, array);
	(*out->env)->DeleteLocalRef(out->env, array);
	out->used = 0;
	if (!more || (*out->env)->ExceptionCheck(out->env)) out->ended = 1;
}

/* Appends count samples of a tone (frequency > 0) or of silence. */
static void emit(struct output *out, double frequency, int count) {
	double amplitude = 16000.0 * volume / 100.0;
	for (int i = 0; i < count && !out->ended; i++) {
		while (paused && !stop_requested) usleep(10000);
		if (stop_requested) { out->ended = 1; break; }
		double v = frequency > 0 ? amplitude * sin(2 * M_PI * frequency * i / sample_rate) : 0;
		out->buffer[out->used++] = (jshort) v;
		if (out->used == CHUNK) flush(out);
	}
}

/* Reads an inline setting starting after the backquote; returns the index after it. */
static int setting(const char *text, int i) {
	char name[4] = { 0 };
	int n = 0;
	while (text[i] >= 'a' && text[i] <= 'z') {
		if (n < 3) name[n++] = text[i];
		i++;
	}
	int value = atoi(text + i);
	while (text[i] == '-' || (text[i] >= '0' && text[i] <= '9')) i++;
	if (text[i] == ' ') i++;
	if (!strcmp(name, "v") && value >= 0 && value < 8) voice = value;
	else if (!strcmp(name, "s")) speed = value < NORMAL_SPEED / 10 ? NORMAL_SPEED / 10 : value;
	else if (!strcmp(name, "p") && value >= 0) pitch = value;
	else if (!strcmp(name, "a") && value >= 0 && value <= 100) volume = value;
	else if (!strcmp(name, "ip")) pauses = value != 0;
	return i;
}

static void speak(struct output *out, const char *text) {
	int tone = (int) (sample_rate * TONE_SECONDS * NORMAL_SPEED / speed);
	for (int i = 0; text[i] && !out->ended;) {
		unsigned char c = (unsigned char) text[i];
		if (c == '`') {
			i = setting(text, i + 1);
			tone = (int) (sample_rate * TONE_SECONDS * NORMAL_SPEED / speed);
			continue;
		}
		if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c >= 0xC0) {
			emit(out, base_frequency[voice] * pow(2, (pitch - NORMAL_PITCH) / (double) NORMAL_PITCH), tone);
		} else if (c == ' ') {
			emit(out, 0, tone / 2);
		} else if (pauses && strchr(".,;:!?", c)) {
			emit(out, 0, tone * 3);
		}
		i++;
	}
	flush(out);
}

static char *join(const char *a, const char *b) {
	size_t la = a ? strlen(a) : 0, lb = strlen(b);
	char *r = malloc(la + lb + 1);
	if (a) memcpy(r, a, la);
	memcpy(r + la, b, lb + 1);
	return r;
}

/* Copies a NUL-terminated (or not) Java byte array into a C string. */
static char *text_of(JNIEnv *env, jbyteArray bytes) {
	jsize length = (*env)->GetArrayLength(env, bytes);
	char *text = malloc(length + 1);
	(*env)->GetByteArrayRegion(env, bytes, 0, length, (jbyte *) text);
	text[length] = 0;
	return text;
}

JNIEXPORT jboolean JNICALL JNAME(l)(JNIEnv *env, jobject obj) {
	initialized = 1;
	sample_rate = 11025;
	speed = NORMAL_SPEED; pitch = NORMAL_PITCH; volume = 100; voice = 0; pauses = 1;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL JNAME(h)(JNIEnv *env, jobject obj) {
	initialized = 0;
	free(pending);
	pending = NULL;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL JNAME(j)(JNIEnv *env, jobject obj, jint key) {
	if (key != 0 && key != 1) return JNI_FALSE;
	sample_rate = key == 1 ? 16000 : 11025;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL JNAME(d)(JNIEnv *env, jobject obj, jbyteArray bytes) {
	if (!initialized || bytes == NULL) return JNI_FALSE;
	char *text = text_of(env, bytes);
	char *joined = join(pending, text);
	free(text);
	free(pending);
	pending = joined;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL JNAME(e)(JNIEnv *env, jobject obj, jbyteArray bytes) {
	if (!JNAME(d)(env, obj, bytes)) return JNI_FALSE;
	char *all = pending;
	pending = NULL;
	stop_requested = 0;
	struct output *out = calloc(1, sizeof *out);
	out->env = env;
	out->obj = obj;
	out->callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), "audioSamplesReceived", "([S)Z");
	if (out->callback != NULL) speak(out, all);
	free(out);
	free(all);
	return JNI_TRUE;
}

JNIEXPORT void JNICALL JNAME(b)(JNIEnv *env, jobject obj) {
	stop_requested = 1;
	paused = 0;
}

JNIEXPORT jboolean JNICALL JNAME(x)(JNIEnv *env, jobject obj) {
	return initialized ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL JNAME(n)(JNIEnv *env, jobject obj) {
	paused = 1;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL JNAME(s)(JNIEnv *env, jobject obj) {
	paused = 0;
	return JNI_TRUE;
}
